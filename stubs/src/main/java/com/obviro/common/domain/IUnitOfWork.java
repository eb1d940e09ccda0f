/* Stand-in for the application server's unit of work. */
package com.obviro.common.domain;

public interface IUnitOfWork {

    void commit();

    void rollback();
}
