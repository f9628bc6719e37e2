/*
 * Supplies readers that each pull one value out of a JSONObject by key, stored in a map under the
 * Java type they produce. createExtractors maps String, Integer, int, Boolean and boolean to one
 * Extractor each, and extract is then called with a key and the data. When a key cannot be read,
 * the readers for object types return null and the primitive ones return 0 or false, with the
 * message passed to l_2.
 */
package app.serial;

import com.taboola.android.utils.l_2;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonExtractors {
    private static final String logTag = "j";

    static String getLogTag() {
        return logTag;
    }

    /**
     * Each call builds a fresh map in the initializer block of an anonymous HashMap subclass, with
     * new extractor instances, so calls share no state.
     */
    public static HashMap createExtractors() {
        HashMap extractors = new HashMap() {
            {
                put(String.class, new StringExtractor());
                put(Integer.class, new IntegerExtractor());
                put(int.class, new PrimitiveIntExtractor());
                put(Boolean.class, new BooleanExtractor());
                put(boolean.class, new PrimitiveBooleanExtractor());
            }
        };
        return extractors;
    }

    public abstract static class Extractor {
        /**
         * Implementations return the value under key as their target type, or that type's fallback
         * when reading fails.
         */
        abstract Object extract(String key, JSONObject data);
    }

    private static class StringExtractor extends Extractor {
        @Override
        Object extract(String key, JSONObject data) {
            try {
                return data.getString(key);
            } catch (JSONException e) {
                l_2.a(logTag, String.format("Failed to extract data as String to object, data with key - %s, " +
                        "Exception= %s", key, e.getLocalizedMessage()));
            }
            return null;
        }
    }

    private static class IntegerExtractor extends Extractor {
        @Override
        Object extract(String key, JSONObject data) {
            try {
                // Catches any Exception, not only JSONException, so a null data object also ends
                // in null here.
                return data.getInt(key);
            } catch (Exception e) {
                l_2.b(logTag, String.format("Failed to extract data as Integer to object, data with key - %s, " +
                        "Exception= %s", key, e.getLocalizedMessage()));
            }
            return null;
        }
    }

    private static class PrimitiveIntExtractor extends Extractor {
        @Override
        Object extract(String key, JSONObject data) {
            try {
                return data.getInt(key);
            } catch (Exception e) {
                l_2.b(logTag, String.format("Failed to extract data as int to object, data with key - %s, " +
                        "Exception= %s", key, e.getLocalizedMessage()));
            }
            // Falls back to 0 because an int cannot hold null; to the caller, a stored 0 and a
            // failed read look the same.
            return 0;
        }
    }

    private static class BooleanExtractor extends Extractor {
        @Override
        Object extract(String key, JSONObject data) {
            try {
                return data.getBoolean(key);
            } catch (JSONException e) {
                l_2.a(logTag, String.format("Failed to extract data as Boolean to object, data with key - %s, " +
                        "Exception= %s", key, e.getLocalizedMessage()));
            }
            return null;
        }
    }

    private static class PrimitiveBooleanExtractor extends Extractor {
        @Override
        Object extract(String key, JSONObject data) {
            try {
                return data.getBoolean(key);
            } catch (JSONException e) {
                l_2.a(logTag, String.format("Failed to extract data as boolean to object, data with key - %s, " +
                        "Exception= %s", key, e.getLocalizedMessage()));
            }
            // false is the primitive fallback; unlike the int reader, only JSONException is caught
            // here.
            return false;
        }
    }
}
