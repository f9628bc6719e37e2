// Stand-in for the Batch push SDK (com.batch.android, not served): entry point; it keeps the opt-out state and the profile data it is given and shows nothing.
package com.batch.android;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class Batch {
    private static String installationId;

    private Batch() {
    }

    /**
     * The API key is ignored here, and the call only makes one random installation ID that lasts
     * for the JVM, whereas the Batch SDK starts its services with the key.
     */
    public static void start(String apiKey) {
        if (installationId == null) {
            installationId = UUID.randomUUID().toString();
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("com.batch.android.stub", Context.MODE_PRIVATE);
    }

    public static boolean isOptedOut(Context context) {
        return prefs(context).getBoolean("opted_out", false);
    }

    public static void optIn(Context context) {
        prefs(context).edit().putBoolean("opted_out", false).apply();
    }

    public static void optOut(Context context) {
        prefs(context).edit().putBoolean("opted_out", true).apply();
    }

    public static final class Push {
        private static int smallIconResourceId;
        private static int notificationsColor;

        public static void setSmallIconResourceId(int resourceId) {
            smallIconResourceId = resourceId;
        }

        public static void setNotificationsColor(int color) {
            notificationsColor = color;
        }
    }

    public static final class User {
        public static String getInstallationID() {
            return installationId;
        }

        public static void fetchTagCollections(Context context, BatchTagCollectionsFetchListener listener) {
            Map<String, Set<String>> collections = new HashMap<>();
            synchronized (Profile.attributes) {
                for (Map.Entry<String, Object> entry : Profile.attributes.entrySet()) {
                    if (entry.getValue() instanceof Set) {
                        collections.put(entry.getKey(), new LinkedHashSet<>((Set<String>) entry.getValue()));
                    }
                }
            }
            listener.onSuccess(collections);
        }
    }

    public static final class Profile {
        static final Map<String, Object> attributes = new HashMap<>();
        private static String customUserId;

        public static void identify(String userId) {
            customUserId = userId;
        }

        public static void trackEvent(String name) {
        }

        public static void trackEvent(String name, BatchEventAttributes attributes) {
        }

        public static BatchProfileAttributeEditor editor() {
            return new BatchProfileAttributeEditor(attributes);
        }
    }

    public static final class Messaging {
        private static boolean doNotDisturb;

        public static void setDoNotDisturbEnabled(boolean enabled) {
            doNotDisturb = enabled;
        }

        /**
         * This always returns null here, so no in-app message is ever shown, whereas the Batch SDK
         * returns the pending message when there is one.
         */
        public static BatchMessage popPendingMessage() {
            return null;
        }

        public static void show(Context context, BatchMessage message) {
        }
    }
}
