package store;

/**
 * A configuration store read from a named file, checked against a schema.
 */
public class ConfigStore {

    private final String filename;
    private final ConfigSchema schema;
    private final boolean serializedMode;

    protected ConfigStore(String filename, ConfigSchema schema, boolean serializedMode) {
        this.filename = filename;
        this.schema = schema;
        this.serializedMode = serializedMode;
    }
}
