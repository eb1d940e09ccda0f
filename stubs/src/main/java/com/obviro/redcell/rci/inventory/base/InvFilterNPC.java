/* Stand-in for the application server's filter bean. */
package com.obviro.redcell.rci.inventory.base;

public class InvFilterNPC {

    private String filterOID;

    private boolean isDefault;

    private String name;

    private String description;

    private InvEntityTypeNPC entityType;

    private InvFilterCriteriaNPC filterCriteria;

    private String orderBy;

    private boolean orderDescending;

    private String userName;

    private int properties;

    public String getFilterOID() {
        return filterOID;
    }

    public void setFilterOID(String filterOID) {
        this.filterOID = filterOID;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEntityType(InvEntityTypeNPC entityType) {
        this.entityType = entityType;
    }

    public InvFilterCriteriaNPC getFilterCriteria() {
        return filterCriteria;
    }

    public void setFilterCriteria(InvFilterCriteriaNPC filterCriteria) {
        this.filterCriteria = filterCriteria;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public void setOrderDescending(boolean orderDescending) {
        this.orderDescending = orderDescending;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getProperties() {
        return properties;
    }

    public void setProperties(int properties) {
        this.properties = properties;
    }
}
