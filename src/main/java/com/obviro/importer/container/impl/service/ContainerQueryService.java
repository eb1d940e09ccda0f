/*
 * Runs Hibernate queries over stored containers. findAllRoot lists the containers that have no
 * parent. clearOwareContainers deletes every root owned by the public user, together with its
 * sub-tree, the root's filters, and the coordinates and tags of the whole sub-tree. The container
 * deletes share one unit of work that is committed once after the loop, and the coordinate and tag
 * cleanup runs afterwards in its own units of work. clearContainer only prints a message.
 */
package com.obviro.importer.container.impl.service;

import com.obviro.common.binder.Factory;
import com.obviro.common.domain.IUnitOfWork;
import com.obviro.core.bom.IOWBOMClient;
import com.obviro.core.bom.OWBOMQueryByOWOIDs;
import com.obviro.core.persistence.hibernate.HibernateService;
import com.obviro.core.usermanagement.IUserService;
import com.obviro.importer.container.api.model.ImportContainer;
import com.obviro.oware.core.usermanagement.OWUser;
import com.obviro.redcell.container.Container;
import com.obviro.redcell.container.IContainerService;
import com.obviro.redcell.interfaces.common.tag.exceptions.TagException;
import com.obviro.redcell.inventory.base.InvFilterData;
import com.google.common.collect.Lists;

import java.util.List;

/**
 * Query services which require access to raw container data.
 */
public class ContainerQueryService extends HibernateService {

    /**
     * Errors are printed rather than thrown: a failure in the delete loop rolls back and is
     * rethrown as a TagException, which the outer block then catches, so callers get no exception.
     */
    public void clearOwareContainers() {

        IOWBOMClient bom = Factory.getInstance(IOWBOMClient.class);
        IContainerService containerService = Factory.getInstance(IContainerService.class);
        List<String> containerOids = Lists.newArrayList();
        System.out.println("Removing all imported containers.");
        try {
            IUnitOfWork uow = Factory.getInstance(IUnitOfWork.class);
            try {
                // Roots are picked by owner: only those owned by the user with id "OWPublic" and
                // having no parent are removed.
                OWUser publicUser = Factory.getInstance(IUserService.class).findByUserId("OWPublic");
                String publicUserOid = publicUser.getHandle().getOID();
                List<Container> containerList = (List<Container>)query("select c from Container as c " +
                                   "where c.ownerOID = :ownerOID and parent = null").
                                   setParameter("ownerOID", publicUserOid).
                                   list();

                System.out.println("Removing " + containerList.size() + " root containers");
                if (containerList != null) {
                    for (Container c : containerList) {

                        List<String> filters = Lists.newArrayList(c.filterOIDs());
                        List<String> filterOids = Lists.newArrayList();
                        if (filters != null) {
                            for (String filter : filters) {
                                filterOids.add(filter);
                            }
                        }
                        // Only the root's own filters are read here. Filter objects with a
                        // non-zero getProperties() are deleted, and a failure there is printed
                        // without stopping the container delete.
                        if (filterOids != null && filterOids.size() > 0) {
                            try {
                                OWBOMQueryByOWOIDs query = new OWBOMQueryByOWOIDs(filterOids);
                                query.setDepth(1);
                                List<InvFilterData>filterBeans = bom.getObjects(query).getReturnObjects();
                                if (filterBeans != null && filterBeans.size() > 0) {
                                    for (InvFilterData filter : filterBeans) {
                                        if (filter.getProperties() != 0) {
                                            bom.deleteObject(filter);
                                        }
                                    }
                                }
                            } catch(Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // The root's OID and those of its sub-tree are collected for the coordinate
                        // and tag cleanup.
                        containerOids.add("Container:Container::" + String.valueOf(c.id()));
                        // Descendants are listed before delete(c) runs, so their OIDs are captured
                        // while the sub-tree still exists.
                        for (Container child : containerService.findAllChildren(c)) {
                            containerOids.add("Container:Container::" + String.valueOf(child.id()));
                        }
                        // The returned record count is only printed.
                        int dCount = containerService.delete(c);
                        System.out.println("Removing imported container " + c.name() + " Deleted " + dCount + " records.");
                    }
                }
                // Commits the deletes of all roots together; nothing is committed if any root
                // fails.
                uow.commit();
            } catch (Exception e) {
                uow.rollback();
                e.printStackTrace();
                throw new TagException(TagException.Type.DELETE_FAILED, e.getMessage());
            }
            // Reached only after a successful commit, because a failure above leaves through the
            // outer catch; errors here are printed, and the deleted containers stay deleted.
            CoordinateService coordinateService = new CoordinateService();

            try {
                coordinateService.removeCoordinateAndTags(containerOids);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only prints the container's name; nothing is removed.
     */
    public void clearContainer(ImportContainer c) {

        System.out.println("Removing container and children for " + c.getName());

    }


    /**
     * Distinct containers whose parent is null; ContainerImportService seeds its root cache from
     * this list.
     */
    public List<Container> findAllRoot() {
        return (List<Container>)query("SELECT distinct(c) FROM Container c " +
                                      "WHERE c.parent = null ").list();
    }
}
