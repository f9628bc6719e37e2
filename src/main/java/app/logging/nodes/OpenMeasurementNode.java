/*
 * Builds an "openMeasurement" log entry from a vendor name, a script URL and an implementation
 * kind, assembled into a map and converted to JSON in the constructor.
 */
package app.logging.nodes;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import config.ConfigStore;
import web.DefaultLocations;

public class OpenMeasurementNode extends LogNode {

    /**
     * Each constant carries the integer written to the payload: NATIVE as 0, WEBVIEW as 1.
     */
    public enum ImplementationType {
        NATIVE(0), WEBVIEW (1);

        private int value;

        ImplementationType(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }
    private JSONObject json;

    public OpenMeasurementNode(final String vendorName, final String JSLibUrl, final ImplementationType implementationType) {
        Map<String, Object> values = new HashMap<>();

        // A null vendor name or URL is left out of the map rather than stored as null; e.g. only a
        // URL with WEBVIEW yields JSLibraryURL and implementationType 1.
        if (vendorName != null) {
            values.put("vendorName", vendorName);
        }
        if (JSLibUrl != null) {
            values.put("JSLibraryURL", JSLibUrl);
        }
        values.put("implementationType", implementationType.getValue());

        try {
            JSONObject jsonObject = DefaultLocations.toJson(values);

            if (jsonObject.length() > 0) {
                json = jsonObject;
            }
        } catch (JSONException e) {
            ConfigStore.getInstance().logError("SCSLogOpenMeasurementNode", "Error while creating the SCSLogOpenMeasurementNode");
        }
    }

    @Override
    public JSONObject getPayload() {
        return json;
    }

    @Override
    public String getType() {
        return "openMeasurement";
    }
}
