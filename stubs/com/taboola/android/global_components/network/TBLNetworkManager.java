// Stand-in for the Taboola SDK (com.taboola, not served): network manager; with no server to reach, session requests end in onError.
package com.taboola.android.global_components.network;

import com.taboola.android.TBLPublisherInfo;
import com.taboola.lightnetwork.protocols.http.HttpError;
import com.taboola.lightnetwork.protocols.http.HttpManager;

public final class TBLNetworkManager {
    private final EventsManagerHandler eventsManagerHandler = new EventsManagerHandler();

    public EventsManagerHandler getEventsManagerHandler() {
        return eventsManagerHandler;
    }

    public static final class EventsManagerHandler {
        public void getSessionInfo(TBLPublisherInfo publisherInfo, HttpManager.NetworkResponse response) {
            response.onError(new HttpError("No session server"));
        }
    }
}
