// Stand-in for the Batch push SDK (com.batch.android, not served): internal service locator.
package com.batch.android.di;

import java.util.HashMap;
import java.util.Map;

public final class ServiceLocator {
    private static final ServiceLocator INSTANCE = new ServiceLocator();
    private final Map<Class<?>, Object> services = new HashMap<>();

    public static ServiceLocator getInstance() {
        return INSTANCE;
    }

    public synchronized <T> T get(Class<T> type) {
        return type.cast(services.get(type));
    }

    public synchronized <T> void register(Class<T> type, T service) {
        services.put(type, service);
    }
}
