/* Stand-in for the application server's user service. */
package com.obviro.core.usermanagement;

import com.google.inject.ImplementedBy;
import com.obviro.oware.core.usermanagement.OWUser;

@ImplementedBy(UserService.class)
public interface IUserService {

    OWUser findByUserId(String userId);

    OWUser findById(Long id);

    String findOidForCurrentUser();
}
