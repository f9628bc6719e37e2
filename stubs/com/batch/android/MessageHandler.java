// Stand-in for the Batch push SDK (com.batch.android, not served): internal in-app message handler.
package com.batch.android;

import com.batch.android.messaging.MessageRouter;

public final class MessageHandler {
    private final MessageRouter router;
    private final BatchMessage message;

    private MessageHandler(MessageRouter router, BatchMessage message) {
        this.router = router;
        this.message = message;
    }

    public static MessageHandler create(MessageRouter router, BatchMessage message) {
        return new MessageHandler(router, message);
    }
}
