/*
 * Lazily creates a ManagerState through ManagerState.provide, registers it in the ServiceLocator,
 * and returns the registered instance on every later get call.
 */
package com.batch.android.provider;

import com.batch.android.core.ManagerState;
import com.batch.android.di.ServiceLocator;

public final class ManagerStateProvider {

    public static final ManagerState get() {
        ManagerState existing = ServiceLocator.getInstance().get(ManagerState.class);
        if (existing != null) {
            return existing;
        }

        ManagerState state = ManagerState.provide();

        ServiceLocator.getInstance().register(ManagerState.class, state);

        return state;
    }

    /**
     * Lookup only; may be null before get has run.
     */
    public static final ManagerState peek() {
        return ServiceLocator.getInstance().get(ManagerState.class);
    }

}
