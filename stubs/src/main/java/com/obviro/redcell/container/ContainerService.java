/* Stand-in for the application server's container service, on the thread's Hibernate session. */
package com.obviro.redcell.container;

import com.obviro.core.persistence.hibernate.HibernateService;

import java.util.ArrayList;
import java.util.List;

public class ContainerService extends HibernateService implements IContainerService {

    @Override
    public void save(Container container) {
        session().saveOrUpdate(container);
    }

    @Override
    public int delete(Container container) {
        int count = 1 + findAllChildren(container).size();
        if (container.parent() != null) {
            container.parent().children.remove(container);
        }
        session().delete(container);
        return count;
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<Container> findChildren(Container parent) {
        return query("from Container c where c.parent = :parent").setParameter("parent", parent).list();
    }

    @Override
    public List<Container> findAllChildren(Container container) {
        List<Container> all = new ArrayList<Container>();
        for (Container child : findChildren(container)) {
            all.add(child);
            all.addAll(findAllChildren(child));
        }
        return all;
    }
}
