/* Stand-in for the application server's BOM helpers. */
package com.obviro.common.utility;

import com.obviro.core.bom.IOWBOMClient;
import com.obviro.core.bom.OWBOMAPIException;
import com.obviro.core.persistence.hibernate.HibernateUnitOfWork;

import java.util.List;

public class BOMUtil {

    /**
     * Every stored object of the class, read from the store the BOM client works on.
     */
    public static <T> List<T> resultsForClass(IOWBOMClient bom, Class<T> type, boolean subclasses)
            throws OWBOMAPIException {
        try {
            return HibernateUnitOfWork.getOrCreate().session()
                    .createQuery("from " + type.getName(), type).list();
        } catch (RuntimeException e) {
            throw new OWBOMAPIException(e);
        }
    }
}
