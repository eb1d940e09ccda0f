/* Stand-in for the application server's permission event: principals in, masks by name out. */
package com.obviro.redcell.inventory.user;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PermissionEvent {

    private List<String> principals = new ArrayList<String>();

    private final HashMap<String, Integer> permissions = new HashMap<String, Integer>();

    public List<String> getPrincipals() {
        return principals;
    }

    public void setPrincipals(List<String> principals) {
        this.principals = principals;
    }

    public HashMap<String, Integer> getPermissions() {
        return permissions;
    }
}
