// Stand-in for the Batch push SDK (com.batch.android, not served): internal component created by the project's provider classes.
package com.batch.android;

public final class BatchNotificationChannelsManager {
    public static BatchNotificationChannelsManager provide() {
        return new BatchNotificationChannelsManager();
    }
}
