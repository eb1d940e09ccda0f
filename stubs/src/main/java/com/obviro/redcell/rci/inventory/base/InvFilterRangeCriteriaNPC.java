/* Stand-in for the application server's range criterion bean: an attribute between two values. */
package com.obviro.redcell.rci.inventory.base;

public class InvFilterRangeCriteriaNPC extends InvFilterCriteriaNPC {

    private String lowValue;

    private String highValue;

    public void setLowValue(String lowValue) {
        this.lowValue = lowValue;
    }

    public void setHighValue(String highValue) {
        this.highValue = highValue;
    }
}
