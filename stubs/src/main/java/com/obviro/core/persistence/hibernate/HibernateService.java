/* Stand-in for the application server's base of Hibernate services. */
package com.obviro.core.persistence.hibernate;

import org.hibernate.query.Query;

public class HibernateService {

    /**
     * An HQL query on the session of the thread's unit of work.
     */
    @SuppressWarnings("rawtypes")
    protected Query query(String hql) {
        return HibernateUnitOfWork.getOrCreate().session().createQuery(hql);
    }
}
