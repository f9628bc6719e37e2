// Stand-in for the Batch push SDK (com.batch.android, not served): internal in-app message router type.
package com.batch.android.messaging;

public interface MessageRouter {
}
