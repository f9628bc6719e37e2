// Stand-in for the Batch push SDK (com.batch.android, not served): internal component created by the project's provider classes.
package com.batch.android.util;

import android.content.Context;

public final class TaskScheduler {
    private final Context context;

    public TaskScheduler(Context context) {
        this.context = context;
    }
}
