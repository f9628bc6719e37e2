package environment;

import store.ConfigSchema;

/**
 * The schema the shared configuration starts with.
 */
public class ConfigDefaults {

    private static final ConfigSchema schema = new ConfigSchema();

    /**
     * Always the same instance, so a change made to it is seen by every caller.
     */
    public static ConfigSchema getSchema() {
        return schema;
    }
}
