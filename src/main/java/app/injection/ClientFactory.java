package app.injection;

import httpengine.ClientEngine;
import httpengine.ClientEngineFactory;

public abstract class ClientFactory {
    public static final ClientEngine createClient() {
        // The trailing 1 and two nulls are a default-argument call form; only the platform engine
        // is chosen here.
        return ClientEngineFactory.Defaults.create(engines.PlatformEngine.INSTANCE, null, 1, null);
    }
}
