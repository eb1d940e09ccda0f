/* Stand-in for the application server's inventory object that contains other objects. */
package com.obviro.redcell.rci.inventory.base;

public interface IInvHasContainment56 {

    IInvData54 getContainedData(String entityType, Object query);

    IInvObject54 getContained(String entityType, String oid);
}
