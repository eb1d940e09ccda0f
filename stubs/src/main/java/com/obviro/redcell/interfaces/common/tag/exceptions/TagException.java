/* Stand-in for the application server's tag exception. */
package com.obviro.redcell.interfaces.common.tag.exceptions;

public class TagException extends Exception {

    private static final long serialVersionUID = 1L;

    public enum Type {
        DELETE_FAILED
    }

    public TagException(Type type, String message) {
        super(type + ": " + message);
    }
}
