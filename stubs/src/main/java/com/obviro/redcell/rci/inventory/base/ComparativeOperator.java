/* Stand-in for the application server's comparative operators of filter criteria. */
package com.obviro.redcell.rci.inventory.base;

public enum ComparativeOperator {
    IN
}
