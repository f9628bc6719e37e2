/*
 * Provides one lazily created ConfigStore, built on first request from AppEnvironment's file name,
 * its serialized-mode flag and the ConfigDefaults schema.
 */
package config;

import environment.AppEnvironment;
import environment.ConfigDefaults;
import store.ConfigSchema;
import store.ConfigStore;

public class SharedConfig extends ConfigStore {
    private static SharedConfig sharedInstance;

    private SharedConfig(String filename, ConfigSchema schema, boolean useSerializedMode) {
        super(filename, schema, useSerializedMode);
    }

    /**
     * Synchronized so that concurrent first calls cannot create two instances. Environment values
     * are read only on that first call.
     */
    public static synchronized SharedConfig getInstance() {
        if (sharedInstance == null) {
            sharedInstance = new SharedConfig(AppEnvironment.getInstance().getFileName(), ConfigDefaults.getSchema(),
                    AppEnvironment.getInstance().isSerializedMode());
        }
        return sharedInstance;
    }
}
