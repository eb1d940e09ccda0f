/* Stand-in for the application server's base of Hibernate services. */
package com.obviro.core.persistence.hibernate;

import org.hibernate.Session;
import org.hibernate.query.Query;

public class HibernateService {

    /**
     * The session of the thread's unit of work.
     */
    protected Session session() {
        return HibernateUnitOfWork.getOrCreate().session();
    }

    /**
     * An HQL query on the session of the thread's unit of work.
     */
    @SuppressWarnings("rawtypes")
    protected Query query(String hql) {
        return session().createQuery(hql);
    }
}
