/* Stand-in for the application server's BOM exception. */
package com.obviro.core.bom;

public class OWBOMAPIException extends Exception {

    private static final long serialVersionUID = 1L;

    public OWBOMAPIException(Throwable cause) {
        super(cause);
    }
}
