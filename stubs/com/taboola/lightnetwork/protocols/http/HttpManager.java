// Stand-in for the Taboola SDK (com.taboola, not served): HTTP callback types.
package com.taboola.lightnetwork.protocols.http;

public final class HttpManager {
    public interface NetworkResponse {
        void onResponse(HttpResponse response);

        void onError(HttpError error);
    }
}
