/* Stand-in for the application server's user inventory object. */
package com.obviro.redcell.inventory.user;

import com.obviro.redcell.rci.inventory.base.InvObject;

import java.util.List;

public class UserObject extends InvObject {

    private final List<String> assignedRoles;

    public UserObject(List<String> assignedRoles) {
        super("RC-User");
        this.assignedRoles = assignedRoles;
    }

    /**
     * The OIDs of the roles assigned to the user.
     */
    public List<String> getAssignedRoles() {
        return assignedRoles;
    }
}
