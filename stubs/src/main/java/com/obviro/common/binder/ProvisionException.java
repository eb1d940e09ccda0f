/* Stand-in for the application server's binder exception: a provider could not give its object. */
package com.obviro.common.binder;

public class ProvisionException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public ProvisionException(Throwable cause) {
        super(cause);
    }
}
