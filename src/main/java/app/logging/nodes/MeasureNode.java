/*
 * Wraps a raw map as a "measure" log entry, converting it to JSON once at construction.
 */
package app.logging.nodes;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import config.ConfigStore;
import web.DefaultLocations;

public class MeasureNode extends LogNode {

    private JSONObject json;

    public MeasureNode(final Map raw) {
        try {
            JSONObject jsonObject = DefaultLocations.toJson(raw);

            // An empty conversion leaves json null, as does a JSONException, so getPayload returns
            // null in both cases.
            if (jsonObject.length() > 0) {
                json = jsonObject;
            }
        } catch (JSONException e) {
            ConfigStore.getInstance().logError("SCSLogMeasureNode", "Error while creating the SCSLogMeasureNode");
        }
    }

    @Override
    public JSONObject getPayload() {
        return json;
    }

    @Override
    public String getType() {
        return "measure";
    }
}
