/* Stand-in for the application server's inventory objects: properties and contained objects. */
package com.obviro.redcell.rci.inventory.base;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class InvObject implements IInvObject54, IInvHasContainment56 {

    private final String entityType;

    private final Map<String, Object> properties = new HashMap<String, Object>();

    private final Map<String, IInvObject54> contained = new LinkedHashMap<String, IInvObject54>();

    public InvObject(String entityType) {
        this.entityType = entityType;
    }

    @Override
    public String getEntityType() {
        return entityType;
    }

    @Override
    public Object readProperty(String name) {
        return properties.get(name);
    }

    void writeProperty(String name, Object value) {
        properties.put(name, value);
    }

    void contain(String oid, IInvObject54 object) {
        contained.put(oid, object);
    }

    @Override
    public IInvData54 getContainedData(String entityType, Object query) {
        return contained::keySet;
    }

    @Override
    public IInvObject54 getContained(String entityType, String oid) {
        return contained.get(oid);
    }
}
