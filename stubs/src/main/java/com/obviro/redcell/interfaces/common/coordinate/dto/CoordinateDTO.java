/* Stand-in for the application server's coordinate of an entity, stored as CoordinateEntity. */
package com.obviro.redcell.interfaces.common.coordinate.dto;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

@Entity(name = "CoordinateEntity")
public class CoordinateDTO {

    @Id
    @GeneratedValue
    private Long id;

    private String entityId;

    private Double latitude;

    private Double longitude;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }
}
