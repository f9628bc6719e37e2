/*
 * Builds an "error" log entry from a message, optional response text, two integer codes and extra
 * key-value pairs, merged into one map and turned into JSON.
 */
package app.logging.nodes;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import config.ConfigStore;
import web.DefaultLocations;

public class VastErrorNode extends LogNode {

    private JSONObject json;

    public VastErrorNode(final String message, final String vastResponse, final int vastCode, final int smartCode, final Map map) {
        Map<String, Object> values = new HashMap<>();

        values.put("message", message);
        if (vastResponse != null) {
            values.put("VASTResponse", vastResponse);
        }
        values.put("VASTCode", vastCode);
        values.put("smartCode", smartCode);

        // Extra entries go in after the fixed fields, so a key such as "message" in map replaces
        // the value set above; each key must be a String or the cast throws.
        if (map != null) {
            for (Object mapKey: map.keySet()) {
                values.put((String) mapKey, map.get(mapKey));
            }
        }

        try {
            JSONObject jsonObject = DefaultLocations.toJson(values);

            // json stays null when the result is empty or conversion fails.
            if (jsonObject.length() > 0) {
                json = jsonObject;
            }
        } catch (JSONException e) {
            ConfigStore.getInstance().logError("SCSLogVastErrorNode", "Error while creating the SCSLogVastErrorNode");
        }
    }

    @Override
    public JSONObject getPayload() {
        return json;
    }

    @Override
    public String getType() {
        return "error";
    }
}
