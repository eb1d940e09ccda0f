/* Stand-in for the application server's BOM client: reads, deletes and commits stored objects. */
package com.obviro.core.bom;

import java.util.List;

public interface IOWBOMClient {

    /**
     * What a query found.
     */
    interface Result {
        @SuppressWarnings("rawtypes")
        List getReturnObjects();
    }

    Result getObjects(OWBOMQueryByOWOIDs query) throws OWBOMAPIException;

    void deleteObject(Object object) throws OWBOMAPIException;

    void commitAll() throws OWBOMAPIException;
}
