/*
 * Central string and integer constants for the container inventory model: inventory type names,
 * icon keys and defaults, implementation class names, attribute keys, association names, and
 * code/value pairs for access, authorization and view types. Four object kinds are covered:
 * containers, their authorizations, their views and per-user node properties, each with its own
 * type name, icon key, class names and attribute prefix. Every attribute key in a group is that
 * group's prefix plus a short suffix, and each prefix is the group's class name plus an
 * underscore, so keys can be built or recognised by string operations. Integer codes pair
 * one-to-one with string values within each group.
 */
package com.obviro.importer.container.api.interfaces;

/**
 * Holds only public static final fields and no instance state or methods, so callers read the
 * constants through the class name.
 */
public class IContainerDefs {
	
	// Inventory Type
	public static final String INVTYPE_CONTAINER = "Container";
	
	//Container Permissions
	public static final String CONTNR_PERM_CONTAINERS = "RCCore:InventoryContainers";
	/**
	 * These functional permission names use the productSubArea:name form that FunctionalPerm
	 * describes. FunctionalPerm compares and hashes by name alone, so FunctionalPerm.get on one of
	 * these strings equals any FunctionalPerm with the same name, whatever its mask or oid.
	 */
	public static final String CONTNR_PERM_CONTAINERS_CHANGE_OWNERSHIP = "RCCore:ChangeContainerOwnership";
	public static final String CONTNR_PERM_CONTAINERS_CONFIGURE_AUTHS = "RCCore:ConfigureContainerAuthorization";
	
	// Inventory Icon
	public static final String CONTNR_INV_ICON = "Icon";
	/**
	 * The key string "Icon" is shared by the container, auth, view and node property groups, each
	 * with its own default, so the key alone does not tell which object kind it belongs to.
	 */
	public static final String CONTNR_INV_ICON_DEFAULT = "com.obviro.redcell.inventory.container.images.ContainerIcon";
	
	// Class Names
	public static final String CONTNR_CLASSNAME = "com.obviro.redcell.inventory.container.InvContainer";
	/**
	 * Class names are kept as plain strings, so reading these constants does not load or require
	 * those classes.
	 */
	public static final String CONTNR_INVOBJECT_CLASSNAME = "com.obviro.redcell.inventory.container.ContainerObject";

	// Attribute Name Prefix
	public static final String CONTNR_ATTR_PREFIX = "com.obviro.redcell.inventory.container.InvContainer_";
	
	// Attribute Names
	public static final String CONTNR_ATTR_NAME = "com.obviro.redcell.inventory.container.InvContainer_Name";
	/**
	 * Each key is CONTNR_ATTR_PREFIX plus a suffix; for example, CONTNR_ATTR_NAME is the prefix
	 * plus "Name". Because the prefix puts an underscore right after InvContainer, a startsWith
	 * test with it matches these keys but not the InvContainerAuth_, InvContainerView_ or
	 * InvContainerNodeProperty_ keys. CONTNR_CLASSNAME, by contrast, is a prefix of all of them.
	 */
	public static final String CONTNR_ATTR_DESCRIPTION = "com.obviro.redcell.inventory.container.InvContainer_Description";
	public static final String CONTNR_ATTR_PARENTOID = "com.obviro.redcell.inventory.container.InvContainer_ParentOID";
	public static final String CONTNR_ATTR_ICON = "com.obviro.redcell.inventory.container.InvContainer_Icon";
	public static final String CONTNR_ATTR_LOGO = "com.obviro.redcell.inventory.container.InvContainer_Logo";
	public static final String CONTNR_ATTR_CREATOROID = "com.obviro.redcell.inventory.container.InvContainer_CreatorOID";
	public static final String CONTNR_ATTR_OWNEROID = "com.obviro.redcell.inventory.container.InvContainer_OwnerOID";
	public static final String CONTNR_ATTR_TYPE = "com.obviro.redcell.inventory.container.InvContainer_Type";
	public static final String CONTNR_ATTR_PORTAL = "com.obviro.redcell.inventory.container.InvContainer_Portal";
	public static final String CONTNR_ATTR_DYNAMIC_MEMBERSHIP = "com.obviro.redcell.inventory.container.InvContainer_DynamicMembership";
	public static final String CONTNR_ATTR_INHERIT_AUTH_FROM_PARENT = "com.obviro.redcell.inventory.container.InvContainer_InheritAuthFromParent";
	public static final String CONTNR_ATTR_APPLY_AUTH_TO_CHILDREN = "com.obviro.redcell.inventory.container.InvContainer_ApplyAuthToChildren";
	/**
	 * The key suffix is UseDefaultViews; the second CONTNR in the constant's name does not appear
	 * in the key.
	 */
	public static final String CONTNR_ATTR_CONTNR_USE_DEFAULT_VIEWS = "com.obviro.redcell.inventory.container.InvContainer_UseDefaultViews";
	public static final String CONTNR_ATTR_LOCKED = "com.obviro.redcell.inventory.container.InvContainer_Locked";
	public static final String CONTNR_ATTR_LAYOUTOID = "com.obviro.redcell.inventory.container.InvContainer_LayoutOID";
	public static final String CONTNR_ATTR_ROOT = "com.obviro.redcell.inventory.container.InvContainer_Root";
	public static final String CONTNR_ATTR_ROOTOID = "com.obviro.redcell.inventory.container.InvContainer_RootOID";
	public static final String CONTNR_ATTR_CONTAINERS_COUNT = "com.obviro.redcell.inventory.container.InvContainer_ContainersCount";
	public static final String CONTNR_ATTR_ITEMS_COUNT = "com.obviro.redcell.inventory.container.InvContainer_ItemsCount";
	public static final String CONTNR_ATTR_AGGR_SEVERITY = "com.obviro.redcell.inventory.container.InvContainer_AggregatedSeverity";
	
	// Container Associations
	public static final String CONTNR_CONTAINED_USERGROUP_AUTHS = "ContainedAuthObjects";
	public static final String CONTNR_CONTAINED_VIEWS = "ConfiguredViews";

	/**
	 * Each association name is "Container|" followed by a role, so splitting on the pipe yields
	 * the role. The constant named AUTH_GROUP holds a value ending in AuthRole.
	 */
	public static final String CONTNR_TO_STATIC_MEMBER_ASSOC = "Container|StaticMember";
	public static final String CONTNR_TO_DYNAMIC_MEMBER_ASSOC = "Container|DynamicMember";
	public static final String CONTNR_TO_CREATOR_ASSOC = "Container|Creator";
	public static final String CONTNR_TO_OWNER_ASSOC = "Container|Owner";
	public static final String CONTNR_TO_AUTH_USER_ASSOC = "Container|AuthUser";
	public static final String CONTNR_TO_AUTH_GROUP_ASSOC = "Container|AuthRole";
		
	// Container Access Types
	public static final String CONTNR_ACCESS_TYPE_VALUE_PRIVATE = "PRIVATE";
	/**
	 * The string values and integer codes are parallel: PRIVATE pairs with 0 and SHARED with 1.
	 * Code converting between stored codes and display values relies on these pairs staying in
	 * step.
	 */
	public static final String CONTNR_ACCESS_TYPE_VALUE_SHARED = "SHARED";
	public static final int CONTNR_ACCESS_TYPE_CODE_PRIVATE = 0;
	public static final int CONTNR_ACCESS_TYPE_CODE_SHARED = 1;

	// Global Group Settings
	public static final String CONTR_ACCESS_GLOBAL_GROUP_NAME = "ALL";
	public static final String CONTR_ACCESS_GLOBAL_GROUP_OID = "com.obviro.oware.core.usermanagement.OWRole::AllGroup";
	/**
	 * This web-side name differs from the ALL name above, so a name comparison against one will
	 * not match the other.
	 */
	public static final String CONTR_ACCESS_WEB_GLOBAL_GROUP_NAME = "User";

	// Container Permissions
	public static final int CONTNR_PERM_READ = 1;
	/**
	 * These are sequential codes from 1 to 5, not bit flags, and do not line up with
	 * FunctionalPerm.Permission. Used as a FunctionalPerm mask, CONTNR_PERM_READ (1) shares no bit
	 * with READ (8), so getPermissions returns an empty set. CONTNR_PERM_EXECUTE (3) would report
	 * only WRITE (3 & 2 = 2), not EXECUTE (256).
	 */
	public static final int CONTNR_PERM_WRITE = 2;
	public static final int CONTNR_PERM_EXECUTE = 3;
	public static final int CONTNR_PERM_ADD = 4;
	public static final int CONTNR_PERM_DELETE = 5;

	// Authorization Inventory Type
	public static final String CONTNR_AUTH_INVTYPE = "ContainerAuth";
	
	// Authorization Inventory Icon
	public static final String CONTNR_AUTH_INV_ICON = "Icon";
	public static final String CONTNR_AUTH_INV_ICON_DEFAULT = "RedCell.Images.Navigation.Permissions";
	
	// Authorization Class Names
	public static final String CONTNR_AUTH_CLASSNAME = "com.obviro.redcell.inventory.container.InvContainerAuth";
	public static final String CONTNR_AUTH_INVOBJECT_CLASSNAME = "com.obviro.redcell.inventory.container.ContainerAuthObject";

	// Authorization Attribute Name Prefix
	public static final String CONTNR_AUTH_ATTR_PREFIX = "com.obviro.redcell.inventory.container.InvContainerAuth_";
	
	// Authorization Attribute Names
	public static final String CONTNR_AUTH_ATTR_CONTAINEROID = "com.obviro.redcell.inventory.container.InvContainerAuth_ContainerOID";
	/**
	 * These keys follow the same prefix-plus-suffix rule using CONTNR_AUTH_ATTR_PREFIX; for
	 * example, CONTNR_AUTH_ATTR_CONTAINEROID is the prefix plus "ContainerOID".
	 */
	public static final String CONTNR_AUTH_ATTR_USERGROUPOID = "com.obviro.redcell.inventory.container.InvContainerAuth_UserGroupOID";
	public static final String CONTNR_AUTH_ATTR_ICON = "com.obviro.redcell.inventory.container.InvContainerAuth_Icon";
	public static final String CONTNR_AUTH_ATTR_TYPE = "com.obviro.redcell.inventory.container.InvContainerAuth_Type";
	public static final String CONTNR_AUTH_ATTR_INHCONTAINEROID = "com.obviro.redcell.inventory.container.InvContainerAuth_InheritedContainerOID";
	public static final String CONTNR_AUTH_ATTR_PORTALUSER = "com.obviro.redcell.inventory.container.InvContainerAuth_PortalUser";
	/**
	 * There is one attribute per permission, five in all, the same count as the CONTNR_PERM codes
	 * and the FunctionalPerm.Permission constants.
	 */
	public static final String CONTNR_AUTH_ATTR_READPERMISSION = "com.obviro.redcell.inventory.container.InvContainerAuth_ReadPermission";
	public static final String CONTNR_AUTH_ATTR_WRITEPERMISSION = "com.obviro.redcell.inventory.container.InvContainerAuth_WritePermission";
	public static final String CONTNR_AUTH_ATTR_EXECUTEPERMISSION = "com.obviro.redcell.inventory.container.InvContainerAuth_ExecutePermission";
	public static final String CONTNR_AUTH_ATTR_ADDPERMISSION = "com.obviro.redcell.inventory.container.InvContainerAuth_AddPermission";
	public static final String CONTNR_AUTH_ATTR_DELETEPERMISSION = "com.obviro.redcell.inventory.container.InvContainerAuth_DeletePermission";

	// Containter Authorization Types
	public static final String CONTNR_AUTH_TYPE_VALUE_INHERITED = "INHERITED";
	/**
	 * INHERITED pairs with code 0 and EXPLICIT with code 1; a new authorization type needs both a
	 * string and a code constant kept in step.
	 */
	public static final String CONTNR_AUTH_TYPE_VALUE_EXPLICIT = "EXPLICIT";
	public static final int CONTNR_AUTH_TYPE_CODE_INHERITED = 0;
	public static final int CONTNR_AUTH_TYPE_CODE_EXPLICIT = 1;

	// Container View Type
	public static final String CONTNR_VIEW_INVTYPE = "ContainerView";
	
	// View Inventory Icon
	public static final String CONTNR_VIEW_INV_ICON = "Icon";
	public static final String CONTNR_VIEW_INV_ICON_DEFAULT = "RedCell.Images.Navigation.TrapViewer";
	
	// View Class Names
	public static final String CONTNR_VIEW_CLASSNAME = "com.obviro.redcell.inventory.container.InvContainerView";
	public static final String CONTNR_VIEW_INVOBJECT_CLASSNAME = "com.obviro.redcell.inventory.container.ContainerViewObject";

	// View Attribute Name Prefix
	public static final String CONTNR_VIEW_ATTR_PREFIX = "com.obviro.redcell.inventory.container.InvContainerView_";
	
	// View Attribute Names
	public static final String CONTNR_VIEW_ATTR_CONTAINEROID = "com.obviro.redcell.inventory.container.InvContainerView_ContainerOID";
	/**
	 * View keys use CONTNR_VIEW_ATTR_PREFIX; for example, CONTNR_VIEW_ATTR_CONTAINEROID is the
	 * prefix plus "ContainerOID".
	 */
	public static final String CONTNR_VIEW_ATTR_ICON = "com.obviro.redcell.inventory.container.InvContainerView_Icon";
	public static final String CONTNR_VIEW_ATTR_TYPE = "com.obviro.redcell.inventory.container.InvContainerView_Type";
	public static final String CONTNR_VIEW_ATTR_INVENTORYTYPE = "com.obviro.redcell.inventory.container.InvContainerView_InventoryType";
	public static final String CONTNR_VIEW_ATTR_ENTITYOID = "com.obviro.redcell.inventory.container.InvContainerView_EntityOID";
	public static final String CONTNR_VIEW_ATTR_LAYOUTOID = "com.obviro.redcell.inventory.container.InvContainerView_LayoutOID";

	// Containter View Types
	public static final int CONTNR_VIEW_TYPE_CODE_ENTITY_GROUP = 0;
	/**
	 * View type codes run from 0 to 2 and pair with the string values below: 0 with ENTITY_GROUP,
	 * 1 with ENTITY and 2 with ENTITY_ITEM.
	 */
	public static final int CONTNR_VIEW_TYPE_CODE_ENTITY = 1;
	public static final int CONTNR_VIEW_TYPE_CODE_ENTITY_ITEM = 2;
	public static final String CONTNR_VIEW_TYPE_VALUE_ENTITY_GROUP = "ENTITY_GROUP";
	public static final String CONTNR_VIEW_TYPE_VALUE_ENTITY = "ENTITY";
	public static final String CONTNR_VIEW_TYPE_VALUE_ENTITY_ITEM = "ENTITY_ITEM";

	// Node Property Inventory Type
	public static final String CONTNR_NODEPROPERTY_INVTYPE = "ContainerNodeProperty";
	
	// Node Property Inventory Icon
	public static final String CONTNR_NODEPROPERTY_INV_ICON = "Icon";
	public static final String CONTNR_NODEPROPERTY_INV_ICON_DEFAULT = "RedCell.Images.Container.UserGroup";
	
	// Node Property Class Names
	public static final String CONTNR_NODEPROPERTY_CLASSNAME = "com.obviro.redcell.inventory.container.InvContainerNodeProperty";
	public static final String CONTNR_NODEPROPERTY_INVOBJECT_CLASSNAME = "com.obviro.redcell.inventory.container.ContainerNodePropertyObject";

	// Node Property Attribute Name Prefix
	public static final String CONTNR_NODEPROPERTY_ATTR_PREFIX = "com.obviro.redcell.inventory.container.InvContainerNodeProperty_";
	
	// Node Property Attribute Names
	public static final String CONTNR_NODEPROPERTY_ATTR_USEROID = "com.obviro.redcell.inventory.container.InvContainerNodeProperty_UserOID";
	/**
	 * Node property keys use CONTNR_NODEPROPERTY_ATTR_PREFIX; for example, the user OID key is the
	 * prefix plus "UserOID".
	 */
	public static final String CONTNR_NODEPROPERTY_ATTR_CONTAINEROID = "com.obviro.redcell.inventory.container.InvContainerNodeProperty_ContainerOID";
	public static final String CONTNR_NODEPROPERTY_ATTR_ENTITYOID = "com.obviro.redcell.inventory.container.InvContainerNodeProperty_EntityOID";
	public static final String CONTNR_NODEPROPERTY_ATTR_USERLABEL = "com.obviro.redcell.inventory.container.InvContainerNodeProperty_UserLabel";
	public static final String CONTNR_NODEPROPERTY_ATTR_USERICON = "com.obviro.redcell.inventory.container.InvContainerNodeProperty_UserIcon";
	public static final String CONTNR_NODEPROPERTY_ATTR_LABELSTYLE = "com.obviro.redcell.inventory.container.InvContainerNodeProperty_LabelStyle";
	public static final String CONTNR_NODEPROPERTY_ATTR_ROOTCONTAINEROID = "com.obviro.redcell.inventory.container.InvContainerNodeProperty_RootContainerOID";

}
