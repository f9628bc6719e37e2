// Stand-in for the Taboola SDK (com.taboola, not served): session info read from the server's JSON answer.
package com.taboola.android.global_components.eventsmanager;

import org.json.JSONException;
import org.json.JSONObject;

public final class TBLSessionInfo {
    private String sessionId;

    public TBLSessionInfo(String json) {
        try {
            sessionId = new JSONObject(json).optString("session", null);
        } catch (JSONException | NullPointerException e) {
            sessionId = null;
        }
    }

    public String getSessionId() {
        return sessionId;
    }

    public boolean isValid() {
        return sessionId != null && !sessionId.isEmpty();
    }
}
