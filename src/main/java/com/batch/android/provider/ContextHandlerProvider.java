/*
 * Keeps one ContextHandler in the ServiceLocator, built from the context given to the first get
 * call that finds none registered.
 */
package com.batch.android.provider;

import android.content.Context;

import com.batch.android.di.ServiceLocator;
import com.batch.android.util.ContextHandler;

public final class ContextHandlerProvider {

    public static final ContextHandler get(Context context) {
        ContextHandler existing = ServiceLocator.getInstance().get(ContextHandler.class);
        // Once a handler exists, the context argument is ignored and callers get the one built
        // from the earlier context.
        if (existing != null) {
            return existing;
        }

        ContextHandler handler = ContextHandler.provide(context);

        ServiceLocator.getInstance().register(ContextHandler.class, handler);

        return handler;
    }

    public static final ContextHandler peek() {
        return ServiceLocator.getInstance().get(ContextHandler.class);
    }

}
