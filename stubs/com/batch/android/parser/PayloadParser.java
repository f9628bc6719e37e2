// Stand-in for the Batch push SDK (com.batch.android, not served): internal parser called by the project's provider classes.
package com.batch.android.parser;

import com.batch.android.json.JSONObject;

public final class PayloadParser {
    private final JSONObject payload;

    private PayloadParser(JSONObject payload) {
        this.payload = payload;
    }

    public static PayloadParser parse(JSONObject payload) {
        return new PayloadParser(payload);
    }

    public JSONObject getPayload() {
        return payload;
    }
}
