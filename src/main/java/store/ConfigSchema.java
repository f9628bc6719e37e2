package store;

/**
 * The settings a configuration store accepts.
 */
public class ConfigSchema {
}
