/* Stand-in for the application server's access domain service. */
package com.obviro.redcell.interfaces.core.ap;

import com.obviro.redcell.interfaces.core.ap.dto.AccessDomain;

import java.util.List;

public interface IAccessDomainService {

    List<AccessDomain> findAllDomains();
}
