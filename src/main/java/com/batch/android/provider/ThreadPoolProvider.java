package com.batch.android.provider;

import com.batch.android.concurrent.ThreadPool;

public final class ThreadPoolProvider {

    /**
     * Returns ThreadPool.provide() on each call; nothing is registered here.
     */
    public static final ThreadPool getExecutor() {
        return ThreadPool.provide();
    }

}
