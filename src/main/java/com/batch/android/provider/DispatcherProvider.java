/*
 * Looks up the Dispatcher in the ServiceLocator and, on a null result, builds one with
 * Dispatcher.provide and registers it before returning.
 */
package com.batch.android.provider;

import com.batch.android.core.Dispatcher;
import com.batch.android.di.ServiceLocator;

public final class DispatcherProvider {

    public static final Dispatcher get() {
        Dispatcher existing = ServiceLocator.getInstance().get(Dispatcher.class);
        if (existing != null) {
            return existing;
        }

        Dispatcher dispatcher = Dispatcher.provide();

        // Registering here is what lets later get and peek calls see this dispatcher.
        ServiceLocator.getInstance().register(Dispatcher.class, dispatcher);

        return dispatcher;
    }

    public static final Dispatcher peek() {
        return ServiceLocator.getInstance().get(Dispatcher.class);
    }

}
