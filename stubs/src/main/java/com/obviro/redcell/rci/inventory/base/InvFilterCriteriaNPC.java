/* Stand-in for the application server's base of filter criteria beans. */
package com.obviro.redcell.rci.inventory.base;

public class InvFilterCriteriaNPC {

    private InvAttributeNPC attribute;

    private int properties;

    public void setAttribute(InvAttributeNPC attribute) {
        this.attribute = attribute;
    }

    public void setProperties(int properties) {
        this.properties = properties;
    }
}
