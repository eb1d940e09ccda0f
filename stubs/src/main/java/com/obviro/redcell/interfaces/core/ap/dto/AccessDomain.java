/* Stand-in for the application server's access domain: a customer and its admin user. */
package com.obviro.redcell.interfaces.core.ap.dto;

public class AccessDomain {

    private final Long id;

    private final String name;

    private final Long userId;

    public AccessDomain(Long id, String name, Long userId) {
        this.id = id;
        this.name = name;
        this.userId = userId;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * The id of the domain's admin user.
     */
    public Long getUserId() {
        return userId;
    }
}
