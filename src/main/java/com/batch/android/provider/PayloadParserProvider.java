package com.batch.android.provider;

import com.batch.android.json.JSONObject;
import com.batch.android.parser.PayloadParser;

public final class PayloadParserProvider {

    /**
     * Parses the given JSON payload by calling PayloadParser.parse each time, without caching.
     */
    public static final PayloadParser parse(JSONObject payload) {
        return PayloadParser.parse(payload);
    }

}
