/*
 * getInstance creates the instance on first use, under the class lock, and returns that same
 * instance on every later call. The instance forwards debug, error and warning messages to the
 * Android log, and warnings always carry the fixed tag ConfigStore.
 */
package config;

import android.util.Log;

/**
 * Shared logger of the logging, consent and node classes.
 */
public class ConfigStore {

    private static ConfigStore instance;

    public static synchronized ConfigStore getInstance() {
        if (instance == null) {
            instance = new ConfigStore();
        }
        return instance;
    }

    public void log(String tag, String message) {
        Log.d(tag, message);
    }

    public void logError(String tag, String message) {
        Log.e(tag, message);
    }

    public void warn(String message) {
        Log.w("ConfigStore", message);
    }
}
