package network2;

import android.content.Context;

/**
 * Keeps the application context that the network checks use.
 */
public class NetworkHelper {

    private static Context context;

    public static void init(Context appContext) {
        // Null until init has run.
        context = appContext;
    }

    public static Context getContext() {
        return context;
    }
}
