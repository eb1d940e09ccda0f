/* Stand-in for the application server's inventory attribute bean. */
package com.obviro.redcell.rci.inventory.base;

public class InvAttributeNPC {

    private final String attrName;

    public InvAttributeNPC(String attrName) {
        this.attrName = attrName;
    }

    public String getAttrName() {
        return attrName;
    }
}
