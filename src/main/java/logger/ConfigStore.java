/*
 * Lazily created singleton that writes debug messages under the caller's tag and errors under its
 * own fixed tag.
 */
package logger;

import android.util.Log;

/**
 * Shared logger of the advertising id source.
 */
public class ConfigStore {

    private static final String TAG = "ConfigStore";

    private static ConfigStore sharedInstance;

    /**
     * Synchronized so that concurrent first calls create a single instance.
     */
    public static synchronized ConfigStore getSharedInstance() {
        if (sharedInstance == null) {
            sharedInstance = new ConfigStore();
        }
        return sharedInstance;
    }

    public void logDebug(String tag, String message) {
        Log.d(tag, message);
    }

    public void logError(String message) {
        Log.e(TAG, message);
    }
}
