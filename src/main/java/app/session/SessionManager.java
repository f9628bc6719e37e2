package app.session;

import com.taboola.android.TBLPublisherInfo;
import com.taboola.android.global_components.eventsmanager.TBLSessionInfo;
import com.taboola.android.global_components.network.TBLNetworkManager;
import com.taboola.android.utils.l_2;
import com.taboola.lightnetwork.protocols.http.HttpError;
import com.taboola.lightnetwork.protocols.http.HttpManager;
import com.taboola.lightnetwork.protocols.http.HttpResponse;

import java.util.ArrayList;

/**
 * Hands out a session. It prefers the caller's valid one, then the cached valid one, otherwise one
 * server request shared by every caller that arrives while it is in flight.
 */
public class SessionManager {

    private static final String TAG = "b";

    private TBLNetworkManager eventsManager;
    private TBLSessionInfo session;
    private boolean downloading;
    public ArrayList pendingCallbacks;

    public SessionManager(TBLNetworkManager eventsManager) {
        this.eventsManager = eventsManager;
        pendingCallbacks = new ArrayList();
        this.downloading = false;
    }

    private void fetchSessionFromServer(final TBLPublisherInfo publisherInfo, final SessionCallback callback) {
        // Every caller is queued. Only a caller arriving while downloading is false starts a
        // request.
        pendingCallbacks.add(callback);

        if (downloading) {
            // Already downloading so we are just adding another listener once the request ends.
            l_2.a(TAG, "getSessionFromServer | Currently downloading, adding listener.");
        } else {
            l_2.a(TAG, "getSessionFromServer | Fetching session info from server...");
            downloading = true;

            eventsManager.getEventsManagerHandler().getSessionInfo(publisherInfo, new HttpManager.NetworkResponse() {
                @Override
                public void onError(HttpError error) {
                    l_2.b(TAG, "getSessionFromServer | Error retrieving sessionInfo, cannot currently send events. Error: " + error.toString());
                    // Callbacks stay queued on error, so the next getSession starts a new request
                    // and those callbacks are served by it too.
                    downloading = false;
                }

                @Override
                public void onResponse(HttpResponse response) {
                    l_2.a(TAG, "getSessionFromServer | got session!");
                    TBLSessionInfo serverSessionInfo = new TBLSessionInfo(response.mMessage);

                    if (serverSessionInfo.isValid()) {
                        l_2.a(TAG, "getSessionFromServer | New server session valid.");
                        session = serverSessionInfo;

                        // Every waiting caller gets the same session, then the list is emptied so
                        // none is called twice; getSession's lock keeps a caller from being queued
                        // meanwhile.
                        synchronized (SessionManager.this) {
                            for (Object pendingCallback : pendingCallbacks) {
                                ((SessionCallback)pendingCallback).onSession(session);
                            }

                            pendingCallbacks.clear();
                        }
                    } else {
                        // Callbacks stay queued and the cached session is unchanged, so they wait
                        // for the next request.
                        l_2.b(TAG, "getSessionFromServer | Session invalid, not sending events.");
                    }

                    downloading = false;
                }
            });
        }
    }

    // synchronized so that only one thread can run this method at a time.
    public synchronized void getSession(TBLPublisherInfo publisherInfo, TBLSessionInfo sessionInfo, SessionCallback callback) {
        // If the sessionInfo parameter isn't valid we try to get a session from other places.
        if (sessionInfo != null && sessionInfo.isValid()) {
            l_2.a(TAG, "getSession | Using calling session info in memory.");
            // The caller's own session is used as is and is not cached.
            callback.onSession(sessionInfo);
            return;
        }

        // If session isn't valid we check if we have a valid session stored in SessionManager
        if (session != null && session.isValid()) {
            l_2.a(TAG, "getSession | Using downloaded session info (existing session in memory).");
            callback.onSession(session);
            return;
        }

        // At this point we know we have to fetch a new session
        fetchSessionFromServer(publisherInfo, callback);
    }
}
