package store;

import android.util.Log;

/**
 * A configuration store read from a named file, checked against a schema; its messages go to the log.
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

    public void logInfo(String message) {
        // The file name serves as the log tag for info, warning and error.
        Log.i(filename, message);
    }

    public void logDebug(String tag, String message) {
        // Debug alone takes the caller's tag instead of the file name.
        Log.d(tag, message);
    }

    public void logWarning(String message) {
        Log.w(filename, message);
    }

    public void logError(String message) {
        Log.e(filename, message);
    }
}
