/*
 * Returns the Reporter kept in the ServiceLocator, creating it with Reporter.provide and
 * registering it when the lookup returns null.
 */
package com.batch.android.provider;

import com.batch.android.core.Reporter;
import com.batch.android.di.ServiceLocator;

public final class ReporterProvider {

    public static final Reporter get() {
        Reporter existing = ServiceLocator.getInstance().get(Reporter.class);
        if (existing != null) {
            return existing;
        }

        Reporter reporter = Reporter.provide();

        ServiceLocator.getInstance().register(Reporter.class, reporter);

        return reporter;
    }

    /**
     * Never creates a reporter; the result may be null.
     */
    public static final Reporter peek() {
        return ServiceLocator.getInstance().get(Reporter.class);
    }

}
