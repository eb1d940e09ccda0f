/* Stand-in for the application server's criteria group bean: criteria joined by one operator. */
package com.obviro.redcell.rci.inventory.base;

import java.util.ArrayList;
import java.util.List;

public class InvFilterCriteriaGroupNPC extends InvFilterCriteriaNPC {

    private final ConcatOperator concatOperator;

    private final List<InvFilterCriteriaNPC> criteria = new ArrayList<InvFilterCriteriaNPC>();

    public InvFilterCriteriaGroupNPC(ConcatOperator concatOperator) {
        this.concatOperator = concatOperator;
    }

    /**
     * The live list of the group's criteria.
     */
    public List<InvFilterCriteriaNPC> getCriteria() {
        return criteria;
    }
}
