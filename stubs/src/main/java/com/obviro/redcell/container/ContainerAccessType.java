/* Stand-in for the application server's container access types. */
package com.obviro.redcell.container;

public enum ContainerAccessType {
    PRIVATE, SHARED
}
