/*
 * Holds one IdentityManager in the ServiceLocator, constructed from the context passed to the
 * first get call that finds nothing registered.
 */
package com.batch.android.provider;

import android.content.Context;

import com.batch.android.di.ServiceLocator;
import com.batch.android.util.IdentityManager;

public final class IdentityManagerProvider {

    public static final IdentityManager get(Context context) {
        IdentityManager existing = ServiceLocator.getInstance().get(IdentityManager.class);
        // Any later context argument is ignored once an instance is registered; callers receive
        // the manager built from the earlier context.
        if (existing != null) {
            return existing;
        }

        IdentityManager identity = new IdentityManager(context);

        ServiceLocator.getInstance().register(IdentityManager.class, identity);

        return identity;
    }

    public static final IdentityManager peek() {
        return ServiceLocator.getInstance().get(IdentityManager.class);
    }

}
