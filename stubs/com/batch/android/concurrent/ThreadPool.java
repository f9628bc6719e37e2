// Stand-in for the Batch push SDK (com.batch.android, not served): internal component created by the project's provider classes.
package com.batch.android.concurrent;

public final class ThreadPool {
    public static ThreadPool provide() {
        return new ThreadPool();
    }
}
