/*
 * Looks up the SessionState in the ServiceLocator and, when that yields null, creates one with
 * SessionState.provide and registers it before returning.
 */
package com.batch.android.provider;

import com.batch.android.core.SessionState;
import com.batch.android.di.ServiceLocator;

public final class SessionStateProvider {

    public static final SessionState get() {
        SessionState existing = ServiceLocator.getInstance().get(SessionState.class);
        if (existing != null) {
            return existing;
        }

        SessionState state = SessionState.provide();

        ServiceLocator.getInstance().register(SessionState.class, state);

        return state;
    }

    /**
     * No creation here; may be null before get runs.
     */
    public static final SessionState peek() {
        return ServiceLocator.getInstance().get(SessionState.class);
    }

}
