package com.batch.android.provider;

import com.batch.android.json.JSONObject;
import com.batch.android.parser.ResponseParser;

public final class ResponseParserProvider {

    /**
     * Parses the given JSON payload by calling ResponseParser.parse each time, without caching.
     */
    public static final ResponseParser parse(JSONObject payload) {
        return ResponseParser.parse(payload);
    }

}
