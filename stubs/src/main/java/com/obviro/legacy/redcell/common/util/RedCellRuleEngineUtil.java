/*
 * Stand-in for the application server's rule engine. It knows one rule, GetPermissions: the masks
 * of the event's principals (roles), OR-ed by permission name.
 */
package com.obviro.legacy.redcell.common.util;

import com.obviro.redcell.inventory.user.PermissionEvent;
import com.obviro.redcell.rci.inventory.base.IDSObjectMgr57;
import com.obviro.redcell.rci.inventory.base.IInvHasContainment56;
import com.obviro.redcell.rci.inventory.base.IInvObject54;
import com.obviro.redcell.rci.inventory.base.InvDataUtilFactory57;

public class RedCellRuleEngineUtil {

    public static final String GET_PERMISSIONS = "com.obviro.redcell.inventory.user.GetPermissions";

    public static void callRule(String ruleName, Object fact) {
        if (!GET_PERMISSIONS.equals(ruleName)) {
            throw new IllegalArgumentException("Unknown rule: " + ruleName);
        }
        PermissionEvent event = (PermissionEvent) fact;
        IDSObjectMgr57 objects = InvDataUtilFactory57.createInvObjMgr();
        for (String principal : event.getPrincipals()) {
            IInvObject54 role = objects.getInvObject("RC-Role", principal);
            IInvHasContainment56 permissions = (IInvHasContainment56) role;
            for (String oid : permissions.getContainedData(role.getEntityType(), null).getEntityIds()) {
                IInvObject54 permission = permissions.getContained(role.getEntityType(), oid);
                event.getPermissions().merge((String) permission.readProperty("RC-Permission_Name"),
                        (Integer) permission.readProperty("RC-Permission_Mask"), (a, b) -> a | b);
            }
        }
    }
}
