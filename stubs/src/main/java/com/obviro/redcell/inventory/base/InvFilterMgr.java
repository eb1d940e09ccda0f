/* Stand-in for the application server's filter manager, over the in-process BOM store. */
package com.obviro.redcell.inventory.base;

import com.obviro.common.utility.OWOID;
import com.obviro.core.bom.IOWBOMClient;
import com.obviro.core.bom.OWBOMAPIException;
import com.obviro.core.bom.OWBOMEJBOptimisticClient;
import com.obviro.core.bom.OWBOMQueryByOWOIDs;
import com.obviro.core.persistence.hibernate.HibernateUnitOfWork;
import com.obviro.redcell.rci.inventory.base.ConcatOperator;
import com.obviro.redcell.rci.inventory.base.InvFilterCriteriaGroupNPC;
import com.obviro.redcell.rci.inventory.base.InvFilterNPC;

import java.util.Collections;

public class InvFilterMgr {

    public InvFilterCriteriaGroupNPC createCriteriaGroup(ConcatOperator operator, int properties) {
        InvFilterCriteriaGroupNPC group = new InvFilterCriteriaGroupNPC(operator);
        group.setProperties(properties);
        return group;
    }

    /**
     * Stores the filter and sets its OID.
     */
    public void saveFilter(InvFilterNPC filter) {
        InvFilterData data = new InvFilterData(filter);
        HibernateUnitOfWork.getOrCreate().session().save(data);
        filter.setFilterOID(data.oid());
    }

    public void deleteFilter(OWOID oid) throws OWBOMAPIException {
        IOWBOMClient bom = OWBOMEJBOptimisticClient.getBOMClient();
        for (Object filter : bom.getObjects(new OWBOMQueryByOWOIDs(Collections.singletonList(oid.getOID())))
                .getReturnObjects()) {
            bom.deleteObject(filter);
        }
    }
}
