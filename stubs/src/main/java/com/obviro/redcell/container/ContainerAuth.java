/* Stand-in for the application server's container authorisation: a user or role and its actions. */
package com.obviro.redcell.container;

import com.obviro.core.security.PermittedAction;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

@Entity
public class ContainerAuth {

    @Id
    @GeneratedValue
    private long id;

    @ManyToOne
    private Container container;

    private String userOrRoleOID;

    @ElementCollection
    @Enumerated(EnumType.STRING)
    private List<PermittedAction> actions = new ArrayList<PermittedAction>();

    protected ContainerAuth() {
    }

    public ContainerAuth(Container container, String userOrRoleOID, List<PermittedAction> actions) {
        this.container = container;
        this.userOrRoleOID = userOrRoleOID;
        this.actions.addAll(actions);
    }

    public String userOrRoleOID() {
        return userOrRoleOID;
    }
}
