// Stand-in for the Taboola SDK (com.taboola, not served): its logger, writing to android.util.Log.
package com.taboola.android.utils;

import android.util.Log;

public final class l_2 {
    private l_2() {
    }

    public static void a(String tag, String message) {
        Log.d(tag, message);
    }

    public static void b(String tag, String message) {
        Log.e(tag, message);
    }
}
