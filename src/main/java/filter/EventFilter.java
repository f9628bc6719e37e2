package filter;

import org.json.JSONObject;

import util.JsonUtils;

public class EventFilter {

    // A payload equal to the one already held is not sent again.
    public static boolean shouldSkip(JSONObject payload, JSONObject current) {
        // Equality is decided by JsonUtils.isEqual, not by reference.
        return JsonUtils.isEqual(payload, current);
    }
}
