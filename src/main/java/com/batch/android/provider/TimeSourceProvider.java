/*
 * Lazily constructs a TimeSource with its no-argument constructor, registers it in the
 * ServiceLocator, and returns that instance on later get calls.
 */
package com.batch.android.provider;

import com.batch.android.di.ServiceLocator;
import com.batch.android.time.TimeSource;

public final class TimeSourceProvider {

    public static final TimeSource get() {
        TimeSource existing = ServiceLocator.getInstance().get(TimeSource.class);
        if (existing != null) {
            return existing;
        }

        TimeSource timeSource = new TimeSource();

        ServiceLocator.getInstance().register(TimeSource.class, timeSource);

        return timeSource;
    }

    /**
     * Reads only, so it may be null before get runs.
     */
    public static final TimeSource peek() {
        return ServiceLocator.getInstance().get(TimeSource.class);
    }

}
