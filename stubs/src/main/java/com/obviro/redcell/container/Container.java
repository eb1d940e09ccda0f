/* Stand-in for the application server's container: a mapped entity in a tree of containers. */
package com.obviro.redcell.container;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;

@Entity
public class Container {

    @Id
    @GeneratedValue
    private long id;

    private String name;

    private String ownerOID;

    @Enumerated(EnumType.STRING)
    private ContainerAccessType accessType;

    private String description;

    private long domainId;

    @ManyToOne
    private Container parent;

    @OneToMany(mappedBy = "parent", cascade = CascadeType.ALL)
    List<Container> children = new ArrayList<Container>();

    @ElementCollection
    private List<String> filterOIDs = new ArrayList<String>();

    @OneToMany(mappedBy = "container", cascade = CascadeType.ALL)
    private List<ContainerAuth> auths = new ArrayList<ContainerAuth>();

    protected Container() {
    }

    public Container(String name, String ownerOID, ContainerAccessType accessType, String description) {
        this.name = name;
        this.ownerOID = ownerOID;
        this.accessType = accessType;
        this.description = description;
    }

    public long id() {
        return id;
    }

    public String name() {
        return name;
    }

    public String ownerOID() {
        return ownerOID;
    }

    public void setOwnerOID(String ownerOID) {
        this.ownerOID = ownerOID;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDomainId(long domainId) {
        this.domainId = domainId;
    }

    Container parent() {
        return parent;
    }

    public boolean isRoot() {
        return parent == null;
    }

    public List<String> filterOIDs() {
        return filterOIDs;
    }

    public void addFilterOID(String oid) {
        filterOIDs.add(oid);
    }

    public void removeFilterOID(String oid) {
        filterOIDs.remove(oid);
    }

    public void addChild(Container child) {
        child.parent = this;
        children.add(child);
    }

    public void addAuth(ContainerAuth auth) {
        auths.add(auth);
    }

    public Collection<ContainerAuth> getAuths() {
        return auths;
    }
}
