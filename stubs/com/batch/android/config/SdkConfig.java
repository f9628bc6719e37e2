// Stand-in for the Batch push SDK (com.batch.android, not served): internal component created by the project's provider classes.
package com.batch.android.config;

import android.content.Context;

public final class SdkConfig {
    private final Context context;

    private SdkConfig(Context context) {
        this.context = context.getApplicationContext();
    }

    public static SdkConfig provide(Context context) {
        return new SdkConfig(context);
    }

    public Context getContext() {
        return context;
    }
}
