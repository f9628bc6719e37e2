/*
 * Returns the SettingsStore held by the ServiceLocator, building one with SettingsStore.provide
 * and registering it only when the lookup gives null.
 */
package com.batch.android.provider;

import com.batch.android.core.SettingsStore;
import com.batch.android.di.ServiceLocator;

public final class SettingsStoreProvider {

    public static final SettingsStore get() {
        SettingsStore existing = ServiceLocator.getInstance().get(SettingsStore.class);
        if (existing != null) {
            return existing;
        }

        SettingsStore settings = SettingsStore.provide();

        // This registration is what makes later get calls return the same settings instance.
        ServiceLocator.getInstance().register(SettingsStore.class, settings);

        return settings;
    }

    public static final SettingsStore peek() {
        return ServiceLocator.getInstance().get(SettingsStore.class);
    }

}
