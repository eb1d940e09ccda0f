/*
 * Stand-in for the application server's BOM client: in process, over the same store as the
 * thread's Hibernate unit of work. An OID is "<class name>::<id>".
 */
package com.obviro.core.bom;

import com.obviro.core.persistence.hibernate.HibernateUnitOfWork;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Session;

public class OWBOMEJBOptimisticClient implements IOWBOMClient {

    public static IOWBOMClient getBOMClient() {
        return new OWBOMEJBOptimisticClient();
    }

    private Session session() {
        return HibernateUnitOfWork.getOrCreate().session();
    }

    @Override
    public Result getObjects(OWBOMQueryByOWOIDs query) throws OWBOMAPIException {
        List<Object> found = new ArrayList<Object>();
        try {
            for (String oid : query.oids) {
                String[] parts = oid.split("::");
                Object object = session().get(Class.forName(parts[0]), Long.valueOf(parts[1]));
                if (object != null) {
                    found.add(object);
                }
            }
        } catch (RuntimeException | ClassNotFoundException e) {
            throw new OWBOMAPIException(e);
        }
        return () -> found;
    }

    @Override
    public void deleteObject(Object object) {
        session().delete(object);
    }

    @Override
    public void commitAll() {
        HibernateUnitOfWork.getOrCreate().commit();
    }
}
