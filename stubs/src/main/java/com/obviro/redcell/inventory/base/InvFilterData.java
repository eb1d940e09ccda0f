/*
 * Stand-in for the application server's stored filter: its name and properties, and its whole
 * definition, criteria included, as XML.
 */
package com.obviro.redcell.inventory.base;

import com.obviro.redcell.rci.inventory.base.InvFilterNPC;
import com.thoughtworks.xstream.XStream;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Lob;

@Entity
public class InvFilterData {

    @Id
    @GeneratedValue
    private long id;

    private String name;

    private int properties;

    @Lob
    private String definition;

    protected InvFilterData() {
    }

    public InvFilterData(InvFilterNPC filter) {
        this.name = filter.getName();
        this.properties = filter.getProperties();
        XStream xstream = new XStream();
        xstream.setMode(XStream.NO_REFERENCES);
        this.definition = xstream.toXML(filter);
    }

    public String oid() {
        return InvFilterData.class.getName() + "::" + id;
    }

    public int getProperties() {
        return properties;
    }
}
