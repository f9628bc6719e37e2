// Stand-in for the Batch push SDK (com.batch.android, not served): internal component created by the project's provider classes.
package com.batch.android.receiver;

import android.content.Context;

public final class ReceiverRegistry {
    private final Context context;

    public ReceiverRegistry(Context context) {
        this.context = context;
    }
}
