/* Stand-in for the application server's operators that join the criteria of a group. */
package com.obviro.redcell.rci.inventory.base;

public enum ConcatOperator {
    OR
}
