/* Stand-in for the application server's inventory object manager. */
package com.obviro.redcell.rci.inventory.base;

public interface IDSObjectMgr57 {

    IInvObject54 getInvObject(String entityType, String oid);
}
