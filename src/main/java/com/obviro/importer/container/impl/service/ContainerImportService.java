/*
 * Imports container hierarchies. It creates or replaces root and child containers, deletes whole
 * sub-trees along with their filters, coordinates and tags, and attaches access rules taken from
 * an access domain or the all-group role. The constructor seeds case-insensitive caches of
 * existing roots and access domains and resolves the current user's OID. createRootContainer and
 * createContainer read those caches, and createRootContainer also keeps the root cache current.
 * When replace is set, deleteContainerHierarchy removes an existing container before a new one is
 * built. Access rules come from getFunctionalPermissionMask, which reads the container permission
 * mask of a role or user, and initializePermissions turns that mask into actions.
 */
package com.obviro.importer.container.impl.service;

import com.obviro.common.binder.Factory;
import com.obviro.common.binder.Inject;
import com.obviro.core.bom.IOWBOMClient;
import com.obviro.core.bom.OWBOMQueryByOWOIDs;
import com.obviro.core.persistence.hibernate.HibernateUnitOfWork;
import com.obviro.core.security.PermittedAction;
import com.obviro.core.usermanagement.IUserService;
import com.obviro.importer.container.api.FunctionalPerm;
import com.obviro.legacy.redcell.common.util.RedCellRuleEngineUtil;
import com.obviro.oware.core.usermanagement.OWUser;
import com.obviro.redcell.container.Container;
import com.obviro.redcell.container.ContainerAccessType;
import com.obviro.redcell.container.ContainerAuth;
import com.obviro.redcell.container.IContainerService;
import com.obviro.redcell.core.ap.AccessDomainService;
import com.obviro.redcell.interfaces.core.ap.IAccessDomainService;
import com.obviro.redcell.interfaces.core.ap.dto.AccessDomain;
import com.obviro.redcell.inventory.base.InvFilterData;
import com.obviro.redcell.inventory.user.PermissionEvent;
import com.obviro.redcell.inventory.user.UserObject;
import com.obviro.redcell.rci.inventory.base.IDSObjectMgr57;
import com.obviro.redcell.rci.inventory.base.IInvData54;
import com.obviro.redcell.rci.inventory.base.IInvHasContainment56;
import com.obviro.redcell.rci.inventory.base.IInvObject54;
import com.obviro.redcell.rci.inventory.base.InvDataUtilFactory57;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Builds three caches when constructed: root containers and access domains keyed by lower-cased
 * name, and domain-admin OIDs keyed by user id. Name lookups are therefore case-insensitive and
 * reflect the data present at construction time, plus the roots this service creates.
 */
public class ContainerImportService {

    private static Logger         LOG                       = Logger.getLogger(ContainerImportService.class);

    public static String          UPDATE_MODE_REPLACE       = "replace";

    /**
     * The current user's OID, resolved when this service is built.
     */
    private String loginUserOid = null;

    @Inject
    private IContainerService     containerService;

    private IUserService          userService;

    /**
     * Shared by all instances and created when the class loads; getFunctionalPermissionMask is
     * static and reads inventory objects through it.
     */
    private static IDSObjectMgr57 dsObjectMgr               = InvDataUtilFactory57.createInvObjMgr();

    /**
     * Keyed by lower-cased name, so "Acme" and "ACME" share one entry; seeded from findAllRoot in
     * the constructor and updated by createRootContainer.
     */
    private Map<String, Container> rootContainers           = Maps.newHashMap();

    /**
     * Keyed by lower-cased domain name; customer names are matched against it case-insensitively,
     * and an unknown or null name leaves a container's domain id at 0.
     */
    private Map<String, AccessDomain> accessDomainsByName   = Maps.newHashMap();

    /**
     * Filled lazily by authorizeDomainInformation; successful admin lookups are cached, so the
     * user service is asked once per domain user id, while failed lookups are retried on the next
     * call.
     */
    private Map<Long, String>           userOidsById          = Maps.newHashMap();

    /**
     * This service manages the Container hierarchy and save/update/deletes since we need to do this for each container in a
     * sub-tree.
     */
    public ContainerImportService() {
        // Falls back to the factory when injection did not set the field.
        if (containerService == null) {
            containerService = Factory.getInstance(IContainerService.class);
        }
        
        // Each cache is filled in its own try block, so a failing lookup leaves only that cache
        // empty and construction carries on.
        try {
            ContainerQueryService containerQueryService = new ContainerQueryService();
            List<Container> rootList = containerQueryService.findAllRoot();
            if (rootList != null && rootList.size() > 0) {
                for (Container r : rootList) {
                    rootContainers.put(r.name().toLowerCase(), r);
                    System.out.println("Root container : " + r.name());
                }
            }
        } catch(Exception e) {
            LOG.error("Error retrieving existing containers.");
            e.printStackTrace();
        }

        try {
            IAccessDomainService domainService = Factory.getInstance(AccessDomainService.class);
            List<AccessDomain>domainList = domainService.findAllDomains();
            if (domainList != null && domainList.size() > 0) {
                for (AccessDomain d : domainList) {
                    accessDomainsByName.put(d.getName().toLowerCase(), d);
                }
            }
        } catch(Exception e) {
            LOG.error("Error retrieving existing access domains.");
            e.printStackTrace();
        }

        // A failure in the lookup below leaves loginUserOid null; createContainer retries it,
        // while createRootContainer uses whatever value is held.
        userService = Factory.getInstance(IUserService.class);
        try {
            if (loginUserOid == null) {
                loginUserOid = userService.findOidForCurrentUser();
            }
        }catch (Exception e) {
            LOG.error("Error retrieving login user.");
            e.printStackTrace();
        }
    }

    /**
     * Creates root container for a sub-tree save/update model.
     *
     * @param name name of the root container.
     * @param replace true if existing is to be replaced.
     */
    public Container createRootContainer(String name, String description, String customerName, boolean replace) {
        // Gets the current unit of work or starts one; it is committed only after the save
        // succeeds.
        HibernateUnitOfWork unitOfWork = HibernateUnitOfWork.getOrCreate();
        try {
            // Case-insensitive lookup in the root cache, so a root named "Sites" is found for
            // "sites".
            Container container = rootContainers.get(name.toLowerCase());
            AccessDomain domain = null;
            if (customerName != null) {
               domain = accessDomainsByName.get(customerName.toLowerCase());
            }
            // With replace, the old sub-tree is removed before a new root with the same name is
            // built; if the delete throws, the catch below returns null and the cache still holds
            // the old root.
            if (container != null && replace) {
                deleteContainerHierarchy(container);
                rootContainers.remove(name.toLowerCase());
            }
            // A new container is built when no root is cached, when the cached one is no longer a
            // root, or when replace is set; otherwise the existing root is reused and only its
            // description and domain change.
            if (container == null || !container.isRoot() || replace) {
               container = new Container(name, loginUserOid, ContainerAccessType.SHARED, description);
            }
            container.setDescription(description);
            // Domain id 0 marks a root with no matching access domain, which includes a null
            // customer name.
            container.setDomainId(domain != null ? domain.getId().longValue() : 0);
            containerService.save(container);
            unitOfWork.commit();
            // Stored under the lower-cased name so that later calls on this instance see the new
            // or updated root.
            rootContainers.put(name.toLowerCase(), container);
            return container;
        } catch (Exception e) {
            LOG.error("Error saving root container : " + name);
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Removes entire containment sub-tree.
     */
    private void deleteContainerHierarchy(Container container) {
        // Collects the entity id of the form "Container:Container::<id>" that the coordinates and
        // tags are stored under for the container and every descendant; for example, id 42 gives
        // "Container:Container::42". The filters, coordinates and tags of the container and its
        // descendants are removed. Their failures are printed and do not stop the container delete.
        try {
            // Fetches the whole sub-tree before anything is deleted, so the OIDs of every
            // descendant are gathered while they still exist.
            List<Container> allChildren = containerService.findAllChildren(container);
            List<String> filterOids = Lists.newArrayList();
            List<String>containerOids = Lists.newArrayList();
            if (container != null) containerOids.add("Container:Container::" + String.valueOf(container.id()));
            if (container != null) filterOids.addAll(container.filterOIDs());
            // The filter and coordinate cleanup runs only when the child lookup returned a list,
            // which may be empty.
            if (allChildren != null) {
                IOWBOMClient bom = Factory.getInstance(IOWBOMClient.class);
                for (Container c : allChildren) {
                    containerOids.add("Container:Container::" + String.valueOf(c.id()));
                    List<String> filters = Lists.newArrayList(c.filterOIDs());
                    if (filters != null) {
                        for (String filter : filters) {
                            filterOids.add(filter);
                        }
                    }
                }
                if (filterOids != null && filterOids.size() > 0) {
                    try {
                        OWBOMQueryByOWOIDs query = new OWBOMQueryByOWOIDs(filterOids);
                        query.setDepth(1);
                        List<InvFilterData>filterBeans = bom.getObjects(query).getReturnObjects();
                        if (filterBeans != null && filterBeans.size() > 0) {
                            for (InvFilterData filter : filterBeans) {
                                // Only filter objects whose getProperties() is non-zero are
                                // deleted; the others are left in place.
                                if (filter.getProperties() != 0) {
                                    bom.deleteObject(filter);
                                }
                            }
                        }
                    } catch(Exception e) {
                        e.printStackTrace();
                    }
                }
                if (containerOids != null && containerOids.size() > 0) {
                    CoordinateService coordinateService = new CoordinateService();
                    try {
                        coordinateService.removeCoordinateAndTags(containerOids);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // The container delete runs last; a failure here or above is logged and rethrown to
            // the caller.
            containerService.delete(container);
        } catch (Exception e) {
            LOG.error("Error deleteing container : " + (container != null ? container.name() : "null"));
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Adds access rules to c. With no matching domain, it adds an auth for the all-group role
     * without checking for an existing one. With a domain, it makes the domain admin the owner and
     * adds the admin's auth unless an auth for the same user or role OID is already present.
     */
    public void authorizeDomainInformation(Container c, String customerName) {
        AccessDomain domain = null;
        if (customerName != null) {
           domain = accessDomainsByName.get(customerName.toLowerCase());
        }
        if (domain == null) {
            // This OID contains "OWRole", so getFunctionalPermissionMask reads it as an RC-Role
            // entity.
            List<ContainerAuth> auths = getDefaultAuthsToAdd(c, "com.obviro.oware.core.usermanagement.OWRole::AllGroup");
            if (auths != null) {
                for (ContainerAuth auth : auths) {
                    c.addAuth(auth);
                }
            }
        } else {
            OWUser domainAdmin = null;
            // Cache lookup by the domain's user id; the user service is asked only on a miss.
            String adminOid = userOidsById.get(domain.getUserId());
            if (adminOid == null) {
                try {
                    domainAdmin = userService.findById(domain.getUserId());
                    if (domainAdmin != null) {
                        adminOid = domainAdmin.getHandle().getOID();
                        userOidsById.put(domain.getUserId(), adminOid);
                    }
                } catch (Exception e) {
                    LOG.error("Error creating auth for domain admin.");
                    e.printStackTrace();
                }
            }
            // If the admin could not be resolved, the container is left unchanged.
            if ((adminOid != null)) {
                c.setOwnerOID(adminOid);
                List<ContainerAuth> auths = getDefaultAuthsToAdd(c, adminOid);
                if (auths != null) {
                    Collection<ContainerAuth> currentAuths = c.getAuths();
                    // Compares by user-or-role OID, so an auth already held for the admin is kept
                    // and the newly built one, with its freshly read actions, is dropped.
                    for (ContainerAuth auth : auths) {
                        boolean authIsNew = true;
                        for (ContainerAuth current : currentAuths) {
                            if (current.userOrRoleOID().equals(auth.userOrRoleOID())) {
                                authIsNew = false;
                                break;
                            }
                        }
                        if (authIsNew) {
                            c.addAuth(auth);
                        }
                    }
                }
            }
        }
    }
    /**
     * Create container or its children depending on parentDeleted flag, and adds to parent's children if not present.
     * @param parentDeleted Flag indicating if this is a new sub-tree.
     */
    public Container createContainer(Container parent, String name, String description, String customerName, boolean parentDeleted, boolean replace) {

        // Retries the current-user lookup that the constructor may have failed; unlike the
        // constructor, this call is not guarded, so a failure propagates to the caller.
        if (loginUserOid == null)
            loginUserOid = Factory.getInstance(IUserService.class).findOidForCurrentUser();
        Container container = null;
        // When parentDeleted is set, the parent belongs to a new sub-tree, so the search for an
        // existing child is skipped.
        if (!parentDeleted) {
            List<Container> children = containerService.findChildren(parent);
            if (children != null && children.size() > 0) {
                for (Container child : children) {
                    // Child names are compared exactly and case-sensitively, unlike the
                    // case-insensitive root cache; the first match is used.
                    if (child.name().equals(name)) {
                        container = child;
                        break;
                    }
                }
            }
        }

        // Only an existing child found above is deleted; with replace and no match, nothing is
        // removed.
        if (container != null && !parentDeleted && replace) {
            deleteContainerHierarchy(container);
        }

        AccessDomain domain = null;
        if (customerName != null) {
            domain = accessDomainsByName.get(customerName.toLowerCase());
        }
        // With replace, a new container is built even after the delete above; otherwise a found
        // child is reused and updated in place. Only new containers are added to the parent.
        if (container == null || replace) {
            container = new Container(name, loginUserOid, ContainerAccessType.SHARED, description);
            parent.addChild(container);
        }
        container.setDomainId(domain != null ? domain.getId() : 0);
        container.setDescription(description);
        // The owner is always copied from the parent, overriding the login user passed to the
        // constructor above.
        container.setOwnerOID(parent.ownerOID());
        // No unit of work is committed here, unlike createRootContainer.
        saveContainer(container);
        return container;
    }

    /**
     * Logs and rethrows, so callers see the original exception.
     */
    public void saveContainer(Container container) {
        try {
            containerService.save(container);
        } catch (Exception e) {
            LOG.error("Exception saving container: ", e);
            throw e;
        }
    }

    /**
     * Builds the default auths to add to the container.
     */
    public List<ContainerAuth> getDefaultAuthsToAdd(Container container, String userGroupOid) {
        // Returns a one-element list holding an auth for userGroupOid, whose actions come from
        // that principal's container permission mask.
        List<ContainerAuth> defaultAuths = Lists.newArrayList();

        if (LOG.isDebugEnabled()) {
            LOG.debug("adding ALL as default auth for shared top-level container: " + container.name());
        }
        addAllGroupAuth(defaultAuths, userGroupOid, container);
        return defaultAuths;
    }

    /**
     * Turns the container permission mask into actions in a fixed order: READ, WRITE, EXECUTE,
     * ADD, DELETE. For example, a mask with only the READ and DELETE flags set gives [READ,
     * DELETE]. A zero mask, including the zero returned on failure, gives an empty list, so the
     * auth grants nothing.
     */
    private List<PermittedAction> initializePermissions(String userGroupOid) {
        List<PermittedAction> actions = Lists.newArrayList();
        try {
            int mask = getFunctionalPermissionMask(userGroupOid, "RCCore:InventoryContainers");

            if ((mask & FunctionalPerm.Permission.READ.flag()) != 0)
                actions.add(PermittedAction.READ);
            if ((mask & FunctionalPerm.Permission.WRITE.flag()) != 0)
                actions.add(PermittedAction.WRITE);
            if ((mask & FunctionalPerm.Permission.EXECUTE.flag()) != 0)
                actions.add(PermittedAction.EXECUTE);
            if ((mask & FunctionalPerm.Permission.ADD.flag()) != 0)
                actions.add(PermittedAction.ADD);
            if ((mask & FunctionalPerm.Permission.DELETE.flag()) != 0)
                actions.add(PermittedAction.DELETE);
        } catch (Exception e) {
            LOG.error(e, e);
        }
        return actions;
    }

    /**
     * Reads the permission named pPermissionName from the contained data of a role or user
     * inventory object and returns its mask. It returns 0 if no permission has that name or if any
     * step throws.
     */
    public static int getFunctionalPermissionMask(String pUserGroupOID,
            String pPermissionName) {
        int _permMask = 0;

        try {
            if (LOG.isDebugEnabled())
                LOG.debug("entering getFunctionalPermissionMask() for: " +
                          pPermissionName);

            IInvObject54 _invObject = null;
            // An OID containing "OWRole" is read as an RC-Role; any other OID is read as an
            // RC-User.
            String _entityType =
                    pUserGroupOID.contains("OWRole") ? "RC-Role" : "RC-User";
            _invObject = dsObjectMgr.getInvObject(_entityType, pUserGroupOID);

            IInvData54 _invData =
                ((IInvHasContainment56)_invObject).getContainedData(_invObject.getEntityType(),
                                                                    null);

            Set<String> oidSet = _invData.getEntityIds();

            HashMap<String, Integer> _groupPermMap =
                new HashMap<String, Integer>();
            
            // For a user, the rule engine fills a map from permission name to the mask granted
            // through the user's assigned roles.
            if (_entityType.equals("RC-User")) {
                PermissionEvent _event = new PermissionEvent();
                ArrayList<String> _principals = new ArrayList<String>();
                _principals.addAll(((UserObject)_invObject).getAssignedRoles());
                _event.setPrincipals(_principals);
                RedCellRuleEngineUtil.callRule("com.obviro.redcell.inventory.user.GetPermissions",
                                               _event);
                _groupPermMap = _event.getPermissions();
            }

            // Each contained permission is loaded by its entity id and compared to pPermissionName
            // by exact name.
            for (String _oid : oidSet) {
                IInvObject54 _perm =
                    ((IInvHasContainment56)_invObject).getContained(_invObject.getEntityType(),
                                                                    _oid);
                String _name = (String)_perm.readProperty("RC-Permission_Name");

                if (_name.equals(pPermissionName)) {
                    int _mask =
                        (Integer)_perm.readProperty("RC-Permission_Mask");

                    if (LOG.isDebugEnabled())
                        LOG.debug("Permission Attr Name: " + _name);
                    if (LOG.isDebugEnabled())
                        LOG.debug("Permission Mask: " + _mask);

                    if (_entityType.equals("RC-User")) {
                        // A user's own mask is OR-ed with the role mask for the same name, so own
                        // bits 0b0011 and role bits 0b0100 give 0b0111. Role masks count only when
                        // the user also has a permission entry of that name, and a missing role
                        // entry adds nothing.
                        _mask |= _groupPermMap.getOrDefault(_name, 0);
                        if (LOG.isDebugEnabled())
                            LOG.debug("Combined Mask: " + _mask);
                    }

                    _permMask = _mask;
                    // the first matching permission wins
                    break;
                }
            }

        } catch (Exception _e) {
            LOG.error(_e, _e);
        }

        return _permMask;
    }

    /**
     * Builds one auth for the given principal on c, using the actions from its permission mask,
     * and appends it to authList.
     */
    private void addAllGroupAuth(List<ContainerAuth> authList, String allGroupOID, Container c) {
        LOG.debug("addAllGroupAuth()");
        List<PermittedAction> actions =
            initializePermissions(allGroupOID);
        ContainerAuth allGrpAuth = new ContainerAuth(c, allGroupOID, actions);
        authList.add(allGrpAuth);
    }
}
