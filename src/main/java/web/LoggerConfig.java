package web;

import app.logging.LogEntry;

import java.util.List;

/**
 * Settings a logger starts with until configure() replaces them.
 */
public abstract class LoggerConfig {

    /**
     * Raw List type, so no element type is checked.
     */
    public static final List CUSTOM_HEADERS = DefaultSettings.unsetList;

    public static final LogEntry.LogLevel2 MIN_LOG_LEVEL = DefaultSettings.defaultStatus;
}
