/*
 * Returns the Tracker kept in the ServiceLocator, creating one with Tracker.provide and
 * registering it when none is found; peek reads it without creating.
 */
package com.batch.android.provider;

import com.batch.android.core.Tracker;
import com.batch.android.di.ServiceLocator;

public final class TrackerProvider {

    public static final Tracker get() {
        Tracker existing = ServiceLocator.getInstance().get(Tracker.class);
        if (existing != null) {
            return existing;
        }

        Tracker tracker = Tracker.provide();

        ServiceLocator.getInstance().register(Tracker.class, tracker);

        return tracker;
    }

    public static final Tracker peek() {
        return ServiceLocator.getInstance().get(Tracker.class);
    }

}
