/* Stand-in for the application server's permitted actions. */
package com.obviro.core.security;

public enum PermittedAction {
    READ, WRITE, EXECUTE, ADD, DELETE
}
