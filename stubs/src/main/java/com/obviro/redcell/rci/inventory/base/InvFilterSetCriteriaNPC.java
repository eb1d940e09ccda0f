/* Stand-in for the application server's set criterion bean: an attribute compared with a set. */
package com.obviro.redcell.rci.inventory.base;

import java.util.Set;

public class InvFilterSetCriteriaNPC extends InvFilterCriteriaNPC {

    private ComparativeOperator operator;

    private Set<String> valueSet;

    public void setOperator(ComparativeOperator operator) {
        this.operator = operator;
    }

    public void setValueSet(Set<String> valueSet) {
        this.valueSet = valueSet;
    }
}
