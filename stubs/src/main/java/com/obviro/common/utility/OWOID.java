/* Stand-in for the application server's object id: "<class name>::<id>". */
package com.obviro.common.utility;

public class OWOID {

    private final String oid;

    public OWOID(String oid) {
        this.oid = oid;
    }

    public String getOID() {
        return oid;
    }
}
