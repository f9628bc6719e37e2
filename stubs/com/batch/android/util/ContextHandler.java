// Stand-in for the Batch push SDK (com.batch.android, not served): internal component created by the project's provider classes.
package com.batch.android.util;

import android.content.Context;

public final class ContextHandler {
    private final Context context;

    private ContextHandler(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ContextHandler provide(Context context) {
        return new ContextHandler(context);
    }

    public Context getContext() {
        return context;
    }
}
