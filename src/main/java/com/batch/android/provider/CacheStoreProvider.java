/*
 * Lazily builds one CacheStore through CacheStore.provide and registers it in the ServiceLocator,
 * so get hands back that same instance afterwards and peek only reads it.
 */
package com.batch.android.provider;

import com.batch.android.core.CacheStore;
import com.batch.android.di.ServiceLocator;

public final class CacheStoreProvider {

    public static final CacheStore get() {
        CacheStore existing = ServiceLocator.getInstance().get(CacheStore.class);
        if (existing != null) {
            return existing;
        }

        CacheStore store = CacheStore.provide();

        ServiceLocator.getInstance().register(CacheStore.class, store);

        return store;
    }

    public static final CacheStore peek() {
        return ServiceLocator.getInstance().get(CacheStore.class);
    }

}
