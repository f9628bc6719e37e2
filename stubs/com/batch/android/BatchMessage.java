// Stand-in for the Batch push SDK (com.batch.android, not served): an in-app message; the stand-in never has one pending.
package com.batch.android;

public abstract class BatchMessage {
}
