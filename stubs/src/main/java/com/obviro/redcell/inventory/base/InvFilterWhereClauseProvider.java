/* Stand-in for the application server's where-clause criteria. */
package com.obviro.redcell.inventory.base;

import com.obviro.redcell.rci.inventory.base.InvFilterCriteriaNPC;

public class InvFilterWhereClauseProvider {

    /**
     * A criterion that holds a where clause as written.
     */
    public static class WhereClauseCriteriaNPC extends InvFilterCriteriaNPC {

        private final String whereClause;

        WhereClauseCriteriaNPC(String whereClause) {
            this.whereClause = whereClause;
        }

        @Override
        public String toString() {
            return whereClause;
        }
    }

    public static InvFilterCriteriaNPC inflateWhereClause(String whereClause) {
        return new WhereClauseCriteriaNPC(whereClause);
    }
}
