// Stand-in for the Batch push SDK (com.batch.android, not served): internal component created by the project's provider classes.
package com.batch.android.request;

public final class RequestBuilder {
    public static RequestBuilder provide() {
        return new RequestBuilder();
    }
}
