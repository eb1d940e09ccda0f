/*
 * Stand-in for the application server's Hibernate module: builds the one SessionFactory from the
 * configuration the given provider gives, and binds IUnitOfWork to the thread's unit of work.
 */
package com.obviro.core.persistence.hibernate;

import com.obviro.common.binder.AbstractModule;
import com.obviro.common.binder.IProvider;
import com.obviro.common.domain.IUnitOfWork;

import org.hibernate.cfg.Configuration;

public class HibernateModule extends AbstractModule {

    private final Class<? extends IProvider<Configuration>> configurationProvider;

    public HibernateModule(Class<? extends IProvider<Configuration>> configurationProvider) {
        this.configurationProvider = configurationProvider;
    }

    @Override
    protected void configure() {
        try {
            HibernateUnitOfWork.sessionFactory = configurationProvider.getDeclaredConstructor().newInstance()
                    .get().buildSessionFactory();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        bind(IUnitOfWork.class).toProvider(HibernateUnitOfWork::getOrCreate);
    }
}
