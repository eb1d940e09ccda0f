/* Stand-in for the application server's inventory entity type bean: a name and its attributes. */
package com.obviro.redcell.rci.inventory.base;

import java.util.List;

public class InvEntityTypeNPC {

    private final String name;

    private final List<InvAttributeNPC> invAttributes;

    public InvEntityTypeNPC(String name, List<InvAttributeNPC> invAttributes) {
        this.name = name;
        this.invAttributes = invAttributes;
    }

    public List<InvAttributeNPC> getInvAttributes() {
        return invAttributes;
    }
}
