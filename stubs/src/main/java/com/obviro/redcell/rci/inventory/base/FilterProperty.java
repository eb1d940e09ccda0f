/* Stand-in for the application server's filter property flags. */
package com.obviro.redcell.rci.inventory.base;

public enum FilterProperty {
    INTERNAL(1);

    private final int value;

    private FilterProperty(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
