/*
 * Returns the ConsentManager already held by the ServiceLocator, or creates one with
 * ConsentManager.provide and registers it when the lookup gives null.
 */
package com.batch.android.provider;

import com.batch.android.consent.ConsentManager;
import com.batch.android.di.ServiceLocator;

public final class ConsentManagerProvider {

    public static final ConsentManager get() {
        ConsentManager existing = ServiceLocator.getInstance().get(ConsentManager.class);
        if (existing != null) {
            return existing;
        }

        ConsentManager manager = ConsentManager.provide();

        ServiceLocator.getInstance().register(ConsentManager.class, manager);

        return manager;
    }

    /**
     * Only a lookup, so it may yield null if get has not yet registered a manager.
     */
    public static final ConsentManager peek() {
        return ServiceLocator.getInstance().get(ConsentManager.class);
    }

}
