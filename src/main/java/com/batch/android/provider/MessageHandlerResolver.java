package com.batch.android.provider;

import com.batch.android.BatchMessage;
import com.batch.android.MessageHandler;
import com.batch.android.messaging.MessageRouter;

public final class MessageHandlerResolver {

    /**
     * Builds a new MessageHandler per call by passing the router and message straight to
     * MessageHandler.create; nothing is cached or registered.
     */
    public static final MessageHandler createHandler(MessageRouter messageRouter, BatchMessage message) {
        return MessageHandler.create(messageRouter, message);
    }

}
