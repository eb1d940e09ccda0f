/*
 * Stand-in for the application server's inventory factory. Roles ("RC-Role") and users
 * ("RC-User") contain one "RC-Permission" object per permission mask of the reference data.
 */
package com.obviro.redcell.rci.inventory.base;

import com.obviro.common.utility.ReferenceData;
import com.obviro.redcell.inventory.user.UserObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

public class InvDataUtilFactory57 {

    public static IDSObjectMgr57 createInvObjMgr() {
        return (entityType, oid) -> {
            Properties data = ReferenceData.get();
            String key = ("RC-User".equals(entityType) ? "user." : "role.") + oid.substring(oid.indexOf("::") + 2);
            InvObject object;
            if ("RC-User".equals(entityType)) {
                if (data.getProperty(key) == null) {
                    throw new IllegalArgumentException("No such user: " + oid);
                }
                object = new UserObject(list(data.getProperty(key + ".roles")));
            } else {
                object = new InvObject(entityType);
            }
            for (String permission : list(data.getProperty(key + ".permissions"))) {
                String[] nameAndMask = permission.split("=");
                InvObject permissionObject = new InvObject("RC-Permission");
                permissionObject.writeProperty("RC-Permission_Name", nameAndMask[0]);
                permissionObject.writeProperty("RC-Permission_Mask", Integer.valueOf(nameAndMask[1]));
                object.contain(oid + "|" + nameAndMask[0], permissionObject);
            }
            return object;
        };
    }

    @Deprecated
    public static IDSDefinitionMgr57 createInvDefMgr() {
        return name -> {
            String attributes = ReferenceData.get().getProperty("entityType." + name);
            if (attributes == null) {
                return null;
            }
            List<InvAttributeNPC> invAttributes = new ArrayList<InvAttributeNPC>();
            for (String attribute : list(attributes)) {
                invAttributes.add(new InvAttributeNPC(attribute));
            }
            return new InvEntityTypeNPC(name, invAttributes);
        };
    }

    private static List<String> list(String commaSeparated) {
        return commaSeparated == null ? new ArrayList<String>() : Arrays.asList(commaSeparated.split("\\s*,\\s*"));
    }
}
