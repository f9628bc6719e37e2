/*
 * Supplies the EventTracker registered in the ServiceLocator, creating it with
 * EventTracker.provide and registering it only when the lookup returns null.
 */
package com.batch.android.provider;

import com.batch.android.core.EventTracker;
import com.batch.android.di.ServiceLocator;

public final class EventTrackerProvider {

    public static final EventTracker get() {
        EventTracker existing = ServiceLocator.getInstance().get(EventTracker.class);
        if (existing != null) {
            return existing;
        }

        EventTracker tracker = EventTracker.provide();

        ServiceLocator.getInstance().register(EventTracker.class, tracker);

        return tracker;
    }

    /**
     * Does not create a tracker, so the result can be null before get runs.
     */
    public static final EventTracker peek() {
        return ServiceLocator.getInstance().get(EventTracker.class);
    }

}
