/* Stand-in for the application server's binder provider: a Guice provider. */
package com.obviro.common.binder;

public interface IProvider<T> extends com.google.inject.Provider<T> {
}
