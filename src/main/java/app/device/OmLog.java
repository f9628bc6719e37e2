/*
 * Writes messages to the Android log under one fixed tag; info messages are dropped unless b_2.a
 * holds and the message is non-empty.
 */
package app.device;

import android.text.TextUtils;
import android.util.Log;

import ud.b_2;

public abstract class OmLog {
    public static void logInfo(String message) {
        if (b_2.a && !TextUtils.isEmpty(message)) {
            Log.i("OMIDLIB", message);
        }
    }

    public static void logError(String message, Exception exception) {
        if (b_2.a && !TextUtils.isEmpty(message) || exception != null) {
            Log.e("OMIDLIB", message, exception);
        }
    }
}
