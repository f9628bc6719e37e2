// Stand-in for the Batch push SDK (com.batch.android, not served): internal in-app message view renderer; it draws nothing.
package com.batch.android.renderer;

import android.view.View;
import com.batch.android.BatchMessage;
import com.batch.android.MessageHandler;
import com.batch.android.messaging.MessageContext;

public final class MessageViewRenderer {
    private final View container;

    private MessageViewRenderer(View container) {
        this.container = container;
    }

    public static MessageViewRenderer create(View container, BatchMessage message, MessageContext context, MessageHandler handler, boolean enableDismissAnimation) {
        return new MessageViewRenderer(container);
    }
}
