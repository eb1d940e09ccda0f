/*
 * Stand-in for the application server's user service, over the reference data: "user.<id>" holds a
 * user's login name, "user.current" the login the importer runs as. A user's OID is
 * "com.obviro.oware.core.usermanagement.OWUser::<id>".
 */
package com.obviro.core.usermanagement;

import com.obviro.common.utility.OWOID;
import com.obviro.common.utility.ReferenceData;
import com.obviro.oware.core.usermanagement.OWUser;

import java.util.Properties;

public class UserService implements IUserService {

    @Override
    public OWUser findByUserId(String userId) {
        Properties data = ReferenceData.get();
        for (String key : data.stringPropertyNames()) {
            if (key.matches("user\\.\\d+") && data.getProperty(key).equals(userId)) {
                return findById(Long.valueOf(key.substring("user.".length())));
            }
        }
        return null;
    }

    @Override
    public OWUser findById(Long id) {
        if (ReferenceData.get().getProperty("user." + id) == null) {
            return null;
        }
        return new OWUser(new OWOID(OWUser.class.getName() + "::" + id));
    }

    @Override
    public String findOidForCurrentUser() {
        return findByUserId(ReferenceData.get().getProperty("user.current")).getHandle().getOID();
    }
}
