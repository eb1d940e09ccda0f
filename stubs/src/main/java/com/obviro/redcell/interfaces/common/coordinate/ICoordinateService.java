/* Stand-in for the application server's coordinate service. */
package com.obviro.redcell.interfaces.common.coordinate;

import com.google.inject.ImplementedBy;
import com.obviro.redcell.interfaces.common.coordinate.dto.CoordinateDTO;

import java.util.List;

@ImplementedBy(CoordinateService.class)
public interface ICoordinateService {

    List<CoordinateDTO> findByEntityId(List<String> entityIds);

    void addCoordinate(CoordinateDTO coordinate);

    /**
     * Overwrites the stored coordinate with the same id.
     */
    void updateCoordinate(CoordinateDTO coordinate);
}
