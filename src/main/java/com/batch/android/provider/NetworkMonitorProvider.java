/*
 * Keeps a single NetworkMonitor in the ServiceLocator, constructed from the context of the first
 * get call that finds none registered.
 */
package com.batch.android.provider;

import android.content.Context;

import com.batch.android.di.ServiceLocator;
import com.batch.android.network.NetworkMonitor;

public final class NetworkMonitorProvider {

    public static final NetworkMonitor get(Context context) {
        NetworkMonitor existing = ServiceLocator.getInstance().get(NetworkMonitor.class);
        // After registration the context argument no longer matters; every caller receives the
        // monitor built from the earlier context.
        if (existing != null) {
            return existing;
        }

        NetworkMonitor monitor = new NetworkMonitor(context);

        ServiceLocator.getInstance().register(NetworkMonitor.class, monitor);

        return monitor;
    }

    public static final NetworkMonitor peek() {
        return ServiceLocator.getInstance().get(NetworkMonitor.class);
    }

}
