// Stand-in for the Batch push SDK (com.batch.android, not served): event attributes.
package com.batch.android;

import java.util.HashMap;
import java.util.Map;

public final class BatchEventAttributes {
    private final Map<String, String> values = new HashMap<>();

    public BatchEventAttributes put(String key, String value) {
        values.put(key, value);
        return this;
    }
}
