/* Stand-in for the application server's inventory data: the OIDs of a set of objects. */
package com.obviro.redcell.rci.inventory.base;

import java.util.Set;

public interface IInvData54 {

    Set<String> getEntityIds();
}
