// Stand-in for the Batch push SDK (com.batch.android, not served): internal parser called by the project's provider classes.
package com.batch.android.parser;

import com.batch.android.json.JSONObject;

public final class ResponseParser {
    private final JSONObject payload;

    private ResponseParser(JSONObject payload) {
        this.payload = payload;
    }

    public static ResponseParser parse(JSONObject payload) {
        return new ResponseParser(payload);
    }

    public JSONObject getPayload() {
        return payload;
    }
}
