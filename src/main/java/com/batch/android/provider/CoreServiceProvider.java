/*
 * Creates a CoreService with its no-argument constructor the first time get finds none, registers
 * it, and returns that registered instance on later calls.
 */
package com.batch.android.provider;

import com.batch.android.core.CoreService;
import com.batch.android.di.ServiceLocator;

public final class CoreServiceProvider {

    public static final CoreService get() {
        CoreService existing = ServiceLocator.getInstance().get(CoreService.class);
        if (existing != null) {
            return existing;
        }

        CoreService service = new CoreService();

        ServiceLocator.getInstance().register(CoreService.class, service);

        return service;
    }

    /**
     * Never constructs a service; it just returns the locator's current entry.
     */
    public static final CoreService peek() {
        return ServiceLocator.getInstance().get(CoreService.class);
    }

}
