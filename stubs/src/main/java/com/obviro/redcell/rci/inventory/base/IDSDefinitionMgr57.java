/* Stand-in for the application server's inventory definition manager. */
package com.obviro.redcell.rci.inventory.base;

public interface IDSDefinitionMgr57 {

    /**
     * The entity type of that name, or null when there is none.
     */
    InvEntityTypeNPC getInvEntityType(String name);
}
