/* Stand-in for the application server's inventory object. */
package com.obviro.redcell.rci.inventory.base;

public interface IInvObject54 {

    String getEntityType();

    Object readProperty(String name);
}
