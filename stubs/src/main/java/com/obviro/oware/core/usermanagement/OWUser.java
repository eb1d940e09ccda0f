/* Stand-in for the application server's user: its handle carries its OID. */
package com.obviro.oware.core.usermanagement;

import com.obviro.common.utility.OWOID;

public class OWUser {

    private final OWOID handle;

    public OWUser(OWOID handle) {
        this.handle = handle;
    }

    public OWOID getHandle() {
        return handle;
    }
}
