/*
 * Stand-in for the application server's Hibernate unit of work: one per thread, a Session with a
 * transaction always open; commit and rollback end it and open the next.
 */
package com.obviro.core.persistence.hibernate;

import com.obviro.common.domain.IUnitOfWork;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;

public class HibernateUnitOfWork implements IUnitOfWork {

    static SessionFactory sessionFactory;

    private static final ThreadLocal<HibernateUnitOfWork> CURRENT = new ThreadLocal<HibernateUnitOfWork>();

    private final Session session;

    private HibernateUnitOfWork() {
        session = sessionFactory.openSession();
        session.beginTransaction();
    }

    public static HibernateUnitOfWork getOrCreate() {
        if (CURRENT.get() == null) {
            CURRENT.set(new HibernateUnitOfWork());
        }
        return CURRENT.get();
    }

    /**
     * The thread's unit of work, or null when none was created.
     */
    public static HibernateUnitOfWork get() {
        return CURRENT.get();
    }

    public Session session() {
        return session;
    }

    @Override
    public void commit() {
        session.getTransaction().commit();
        session.beginTransaction();
    }

    @Override
    public void rollback() {
        Transaction tx = session.getTransaction();
        if (tx.getStatus().canRollback()) {
            tx.rollback();
        }
        session.clear();
        session.beginTransaction();
    }
}
