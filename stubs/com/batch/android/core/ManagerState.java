// Stand-in for the Batch push SDK (com.batch.android, not served): internal component created by the project's provider classes.
package com.batch.android.core;

public final class ManagerState {
    public static ManagerState provide() {
        return new ManagerState();
    }
}
