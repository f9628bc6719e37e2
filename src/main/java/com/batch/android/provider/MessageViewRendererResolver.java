package com.batch.android.provider;

import android.view.View;

import com.batch.android.BatchMessage;
import com.batch.android.MessageHandler;
import com.batch.android.messaging.MessageContext;
import com.batch.android.renderer.MessageViewRenderer;

public final class MessageViewRendererResolver {

    /**
     * Forwards the container view, message, context, handler and dismiss-animation flag unchanged
     * to MessageViewRenderer.create, returning a newly built renderer for each call; nothing is
     * kept in the ServiceLocator.
     */
    public static final MessageViewRenderer createMessageView(
        View containerView,
        BatchMessage message,
        MessageContext messageContext,
        MessageHandler messageHandler,
        boolean enableDismissAnimation
    ) {
        return MessageViewRenderer.create(containerView, message, messageContext, messageHandler, enableDismissAnimation);
    }

}
