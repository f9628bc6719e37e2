/*
 * Returns the FilterRegistry kept in the ServiceLocator, or makes one with FilterRegistry.provide
 * and registers it when none is found.
 */
package com.batch.android.provider;

import com.batch.android.core.FilterRegistry;
import com.batch.android.di.ServiceLocator;

public final class FilterRegistryProvider {

    public static final FilterRegistry get() {
        FilterRegistry existing = ServiceLocator.getInstance().get(FilterRegistry.class);
        if (existing != null) {
            return existing;
        }

        FilterRegistry registry = FilterRegistry.provide();

        // Without this registration each get call would build a fresh registry instead of sharing
        // one.
        ServiceLocator.getInstance().register(FilterRegistry.class, registry);

        return registry;
    }

    public static final FilterRegistry peek() {
        return ServiceLocator.getInstance().get(FilterRegistry.class);
    }

}
