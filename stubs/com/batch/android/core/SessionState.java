// Stand-in for the Batch push SDK (com.batch.android, not served): internal component created by the project's provider classes.
package com.batch.android.core;

public final class SessionState {
    public static SessionState provide() {
        return new SessionState();
    }
}
