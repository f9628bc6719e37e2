// Stand-in for the Smart AdServer display SDK (com.smartadserver, not served): reads the ad of an ad-call JSON response.
package parser;

import com.smartadserver.android.library.exception.SASAdTimeoutException;
import com.smartadserver.android.library.exception.SASInvalidFormatTypeException;
import com.smartadserver.android.library.exception.SASVASTParsingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import model.AdElement;
import model.AdRequestParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import tracking.AdTracker;

public class AdParser {
    public static AdElement parse(String response, long remainingTime, AdTracker tracker, AdRequestParams params)
            throws JSONException, SASAdTimeoutException, SASInvalidFormatTypeException, SASVASTParsingException {
        if (remainingTime <= 0) throw new SASAdTimeoutException("Ad call timed out before parsing");
        JSONObject json = new JSONObject(response);
        JSONArray mediation = json.optJSONArray("mediationAds");
        Map<String, Object> extra = new HashMap<>();
        JSONObject extraJson = json.optJSONObject("extraParameters");
        if (extraJson != null) {
            for (Iterator<String> keys = extraJson.keys(); keys.hasNext(); ) {
                String key = keys.next();
                extra.put(key, extraJson.get(key));
            }
        }
        return new AdElement(json.optInt("insertionId", -1), new Object[mediation == null ? 0 : mediation.length()], extra);
    }
}
