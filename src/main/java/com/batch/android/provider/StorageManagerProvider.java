/*
 * Keeps one StorageManager in the ServiceLocator, constructed from the context passed to the first
 * get call that finds none registered.
 */
package com.batch.android.provider;

import android.content.Context;

import com.batch.android.di.ServiceLocator;
import com.batch.android.storage.StorageManager;

public final class StorageManagerProvider {

    public static final StorageManager get(Context context) {
        StorageManager existing = ServiceLocator.getInstance().get(StorageManager.class);
        // After that, the context argument is ignored; every caller receives the manager built
        // from the earlier context.
        if (existing != null) {
            return existing;
        }

        StorageManager storage = new StorageManager(context);

        ServiceLocator.getInstance().register(StorageManager.class, storage);

        return storage;
    }

    public static final StorageManager peek() {
        return ServiceLocator.getInstance().get(StorageManager.class);
    }

}
