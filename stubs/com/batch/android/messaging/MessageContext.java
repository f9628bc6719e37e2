// Stand-in for the Batch push SDK (com.batch.android, not served): internal in-app message context type.
package com.batch.android.messaging;

public interface MessageContext {
}
