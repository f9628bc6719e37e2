/*
 * Returns the BatchNotificationChannelsManager held by the ServiceLocator, or creates one with
 * BatchNotificationChannelsManager.provide and registers it when the lookup gives null.
 */
package com.batch.android.provider;

import com.batch.android.BatchNotificationChannelsManager;
import com.batch.android.di.ServiceLocator;

public final class NotificationChannelsProvider {

    public static final BatchNotificationChannelsManager get() {
        BatchNotificationChannelsManager existing = ServiceLocator.getInstance().get(BatchNotificationChannelsManager.class);
        if (existing != null) {
            return existing;
        }

        BatchNotificationChannelsManager manager = BatchNotificationChannelsManager.provide();

        ServiceLocator.getInstance().register(BatchNotificationChannelsManager.class, manager);

        return manager;
    }

    /**
     * Unlike get, this never creates a manager, so callers must handle a null result if get has
     * not been called yet.
     */
    public static final BatchNotificationChannelsManager peek() {
        return ServiceLocator.getInstance().get(BatchNotificationChannelsManager.class);
    }

}
