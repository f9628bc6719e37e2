// Stand-in for the Smart AdServer display SDK (com.smartadserver, not served): ad-call tracking; the events are logged, nothing is sent.
package tracking;

import android.util.Log;
import model.AdElement;
import model.AdRequestParams;

public class AdTracker {
    private static final String TAG = "AdTracker";

    public void trackAdCall(String placement, String formatType, String url, String origin, String trackingContext) {
        Log.d(TAG, "ad call " + url);
    }

    public void trackTimeout(Exception e, String placement, String formatType) {
        Log.d(TAG, "timeout: " + e);
    }

    public void trackAdResponse(AdElement adElement, int size, TrackingInfo.Origin origin) {
        Log.d(TAG, "ad response " + origin + " (" + size + " bytes)");
    }

    public void trackParsingError(Exception e, String placement, String formatType, TrackingInfo.Origin origin, String response) {
        Log.d(TAG, "parsing error: " + e);
    }

    public void trackFormatError(Exception e, AdRequestParams params, String formatType, TrackingInfo.Origin origin, String response) {
        Log.d(TAG, "format error: " + e);
    }

    public void trackNetworkError(Exception e, String placement, String formatType) {
        Log.d(TAG, "network error: " + e);
    }
}
