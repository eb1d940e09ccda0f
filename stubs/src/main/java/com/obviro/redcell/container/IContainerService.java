/* Stand-in for the application server's container service. */
package com.obviro.redcell.container;

import com.google.inject.ImplementedBy;

import java.util.List;

@ImplementedBy(ContainerService.class)
public interface IContainerService {

    void save(Container container);

    /**
     * Removes the container and its whole sub-tree; returns how many containers went.
     */
    int delete(Container container);

    List<Container> findChildren(Container parent);

    /**
     * Every descendant of the container.
     */
    List<Container> findAllChildren(Container container);
}
