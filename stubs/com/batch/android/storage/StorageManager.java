// Stand-in for the Batch push SDK (com.batch.android, not served): internal component created by the project's provider classes.
package com.batch.android.storage;

import android.content.Context;

public final class StorageManager {
    private final Context context;

    public StorageManager(Context context) {
        this.context = context;
    }
}
