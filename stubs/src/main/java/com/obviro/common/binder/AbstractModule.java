/* Stand-in for the application server's binder module: a Guice module. */
package com.obviro.common.binder;

public abstract class AbstractModule extends com.google.inject.AbstractModule {
}
