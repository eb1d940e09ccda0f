/* Stand-in for the application server's coordinate service, on the thread's Hibernate session. */
package com.obviro.redcell.interfaces.common.coordinate;

import com.obviro.core.persistence.hibernate.HibernateService;
import com.obviro.redcell.interfaces.common.coordinate.dto.CoordinateDTO;

import java.util.List;

public class CoordinateService extends HibernateService implements ICoordinateService {

    @Override
    @SuppressWarnings("unchecked")
    public List<CoordinateDTO> findByEntityId(List<String> entityIds) {
        return query("from CoordinateEntity c where c.entityId in (:ids)").setParameterList("ids", entityIds).list();
    }

    @Override
    public void addCoordinate(CoordinateDTO coordinate) {
        session().save(coordinate);
    }

    @Override
    public void updateCoordinate(CoordinateDTO coordinate) {
        if (session().get(CoordinateDTO.class, coordinate.getId()) == null) {
            throw new IllegalArgumentException("No coordinate " + coordinate.getId());
        }
        session().merge(coordinate);
    }
}
