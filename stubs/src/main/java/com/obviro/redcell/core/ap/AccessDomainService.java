/*
 * Stand-in for the application server's access domain service, over the reference data:
 * "domain.<id>" holds a domain's name, "domain.<id>.admin" the id of its admin user.
 */
package com.obviro.redcell.core.ap;

import com.obviro.common.utility.ReferenceData;
import com.obviro.redcell.interfaces.core.ap.IAccessDomainService;
import com.obviro.redcell.interfaces.core.ap.dto.AccessDomain;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class AccessDomainService implements IAccessDomainService {

    @Override
    public List<AccessDomain> findAllDomains() {
        Properties data = ReferenceData.get();
        List<AccessDomain> domains = new ArrayList<AccessDomain>();
        for (String key : data.stringPropertyNames()) {
            if (key.matches("domain\\.\\d+")) {
                domains.add(new AccessDomain(Long.valueOf(key.substring("domain.".length())), data.getProperty(key),
                        Long.valueOf(data.getProperty(key + ".admin"))));
            }
        }
        return domains;
    }
}
