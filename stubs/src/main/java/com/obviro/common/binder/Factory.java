/*
 * Stand-in for the application server's binder factory: hands out instances from one Guice
 * injector, made of the modules the start hands it.
 */
package com.obviro.common.binder;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Module;

public final class Factory {

    private static Injector injector;

    private Factory() {
    }

    /**
     * Builds the injector from the given modules; once built, it serves the whole process.
     */
    public static synchronized void init(Module... modules) {
        if (injector == null) {
            injector = Guice.createInjector(modules);
        }
    }

    public static <T> T getInstance(Class<T> type) {
        if (injector == null) {
            throw new IllegalStateException("Factory.init was not called");
        }
        return injector.getInstance(type);
    }
}
