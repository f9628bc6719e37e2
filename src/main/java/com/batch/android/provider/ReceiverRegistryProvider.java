/*
 * Holds one ReceiverRegistry in the ServiceLocator, constructed from the context given to the
 * first get call that finds nothing registered.
 */
package com.batch.android.provider;

import android.content.Context;

import com.batch.android.di.ServiceLocator;
import com.batch.android.receiver.ReceiverRegistry;

public final class ReceiverRegistryProvider {

    public static final ReceiverRegistry get(Context context) {
        ReceiverRegistry existing = ServiceLocator.getInstance().get(ReceiverRegistry.class);
        // Once registered, the context argument is ignored, so later callers get the registry
        // built from the earlier context.
        if (existing != null) {
            return existing;
        }

        ReceiverRegistry registry = new ReceiverRegistry(context);

        ServiceLocator.getInstance().register(ReceiverRegistry.class, registry);

        return registry;
    }

    public static final ReceiverRegistry peek() {
        return ServiceLocator.getInstance().get(ReceiverRegistry.class);
    }

}
