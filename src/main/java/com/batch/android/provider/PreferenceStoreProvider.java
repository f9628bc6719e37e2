/*
 * Lazily constructs a PreferenceStore with its no-argument constructor, registers it in the
 * ServiceLocator, and returns that same registered store on later get calls.
 */
package com.batch.android.provider;

import com.batch.android.core.PreferenceStore;
import com.batch.android.di.ServiceLocator;

public final class PreferenceStoreProvider {

    public static final PreferenceStore get() {
        PreferenceStore existing = ServiceLocator.getInstance().get(PreferenceStore.class);
        if (existing != null) {
            return existing;
        }

        PreferenceStore store = new PreferenceStore();

        ServiceLocator.getInstance().register(PreferenceStore.class, store);

        return store;
    }

    /**
     * Reads only; may be null before get runs.
     */
    public static final PreferenceStore peek() {
        return ServiceLocator.getInstance().get(PreferenceStore.class);
    }

}
