/* Stand-in for the application server's tag of an entity, stored as TagEntity. */
package com.obviro.redcell.interfaces.common.tag.dto;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

@Entity(name = "TagEntity")
public class TagDTO {

    @Id
    @GeneratedValue
    private Long id;

    private String name;

    private String entityId;

    private String category;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
