// Stand-in for the Batch push SDK (com.batch.android, not served): internal component created by the project's provider classes.
package com.batch.android.util;

import android.content.Context;

public final class IdentityManager {
    private final Context context;

    public IdentityManager(Context context) {
        this.context = context;
    }
}
