/*
 * Compares JSON values by structure. isEqual matches objects key by key in any order and recurses
 * through valueEqual. valueEqual compares nested objects the same way, arrays element by element
 * in order, and anything else with equals.
 */
package util;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    // Same keys with equal values, whatever the key order; two nulls are equal.
    public static boolean isEqual(JSONObject a, JSONObject b) {
        if (a == null || b == null) {
            return a == b;
        }
        // Equal sizes, plus every key of a being found in b, mean both hold the same keys, so b
        // needs no second pass.
        if (a.length() != b.length()) {
            return false;
        }
        try {
            Iterator<String> keys = a.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (!b.has(key) || !valueEqual(a.get(key), b.get(key))) {
                    return false;
                }
            }
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    private static boolean valueEqual(Object a, Object b) throws JSONException {
        if (a instanceof JSONObject && b instanceof JSONObject) {
            return isEqual((JSONObject) a, (JSONObject) b);
        }
        if (a instanceof JSONArray && b instanceof JSONArray) {
            JSONArray x = (JSONArray) a;
            JSONArray y = (JSONArray) b;
            if (x.length() != y.length()) {
                return false;
            }
            for (int i = 0; i < x.length(); i++) {
                if (!valueEqual(x.get(i), y.get(i))) {
                    return false;
                }
            }
            return true;
        }
        // Values of different kinds, such as an Integer 1 and a Double 1.0, count as unequal here
        // because their equals differs.
        return a.equals(b);
    }
}
