// Stand-in for the Batch push SDK (com.batch.android, not served): internal receiver intent factory.
package com.batch.android.receiver;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public final class ReceiverIntentFactory {
    private final Intent intent;
    private final boolean immutable;

    private ReceiverIntentFactory(Intent intent, boolean immutable) {
        this.intent = intent;
        this.immutable = immutable;
    }

    public static ReceiverIntentFactory create(Context context, String className) {
        return create(context, className, null, true);
    }

    public static ReceiverIntentFactory create(Context context, String className, String action) {
        return create(context, className, action, true);
    }

    public static ReceiverIntentFactory create(Context context, String className, String action, boolean immutable) {
        Intent intent = new Intent(action);
        intent.setComponent(new ComponentName(context, className));
        return new ReceiverIntentFactory(intent, immutable);
    }

    public static ReceiverIntentFactory create(Context context, String action, boolean immutable) {
        return new ReceiverIntentFactory(new Intent(action).setPackage(context.getPackageName()), immutable);
    }

    public Intent getIntent() {
        return intent;
    }
}
