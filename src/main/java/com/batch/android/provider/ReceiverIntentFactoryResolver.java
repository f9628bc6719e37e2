/*
 * Each of the four create overloads forwards its arguments to the matching
 * ReceiverIntentFactory.create overload and returns a new factory per call.
 */
package com.batch.android.provider;

import android.content.Context;

import com.batch.android.receiver.ReceiverIntentFactory;

public final class ReceiverIntentFactoryResolver {

    public static final ReceiverIntentFactory create(Context context, String className) {
        return ReceiverIntentFactory.create(context, className);
    }

    public static final ReceiverIntentFactory create(Context context, String className, String action) {
        return ReceiverIntentFactory.create(context, className, action);
    }

    public static final ReceiverIntentFactory create(Context context, String className, String action, boolean immutable) {
        return ReceiverIntentFactory.create(context, className, action, immutable);
    }

    /**
     * Takes an action but no class name; passing two strings plus the flag selects the class-name
     * overload above instead of this one.
     */
    public static final ReceiverIntentFactory create(Context context, String action, boolean immutable) {
        return ReceiverIntentFactory.create(context, action, immutable);
    }

}
