/*
 * Turns a LogEntry and extra fields into a flat JSONObject for the batch sender, and reports typed
 * errors through a LogCallback. toJson depends on buildFields for the base fields and returns null
 * when nothing usable is produced.
 */
package app.logging;

import config.ConfigStore;

import errors.ErrorType;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import transport.LogField;

import web.DefaultLocations;

public abstract class JsonBuilder {

    private static final String logTag = "d";

    //chequeo los datos y armo el JSONObject
    public static JSONObject toJson(LogEntry entry, List<LogField> paramList){
        // Fields from paramList are put after the entry's own fields, so a matching key overrides
        // values such as "message" or the entry's tags. An empty object or a JSONException yields
        // null, which addEntry treats as a failure.
        HashMap mapFields = buildFields(entry);

        try {
            if (paramList != null) {
                for (LogField tag : paramList) {
                    mapFields.put(tag.getKey(), tag.getValue());
                }
            }
            JSONObject object = DefaultLocations.toJson(mapFields);

            return (object.length() > 0) ? object : null;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Optional fields are left out when null or empty, while timestamp, samplingRate and severity
     * are always set. "host" comes from LogEntry.getHost, which is the host of the entry's URL.
     * The entry's tags go in last and can overwrite the standard keys.
     */
    private static HashMap buildFields(LogEntry entry){
        HashMap mapFields = new HashMap();

        mapFields.put("timestamp", entry.getTimestamp());
        if ((entry.getMessage() != null) && (!entry.getMessage().isEmpty())) {
            mapFields.put("message", entry.getMessage());
        }

        if ((entry.getHost() != null) && (!entry.getHost().isEmpty())) {
            mapFields.put("host", entry.getHost());
        }

        if (entry.isSecured() != null) {
            mapFields.put("secured", entry.isSecured());
        }
        mapFields.put("samplingRate", entry.getSamplingRate());

        if ((entry.getType() != null) && (!entry.getType().isEmpty())) {
            mapFields.put("type", entry.getType());
        }

        mapFields.put("severity", entry.getSeverity());

        if (entry.getTags() != null) {
            for (LogField tag : entry.getTags()) {
                mapFields.put(tag.getKey(), tag.getValue());
            }
        }
        return  mapFields;
    }


    /**
     * Does nothing when paramLogger is null. With customInfo "disk" the text becomes the error
     * message followed by " (disk )". That text goes to the local log and to write, with
     * threadInfo passed as the host argument and null params.
     */
    public static void reportError(LogCallback paramLogger, ErrorType errorType, String customInfo, String threadInfo) {
        if (paramLogger != null) {
            String severity = errorType.getMessage();
            if ((customInfo != null) && (customInfo.length() > 0)) {
                severity = severity.concat(" (" + customInfo + " )");
            }
            ConfigStore.getInstance().log(logTag, severity);
            paramLogger.write(errorType.name(), severity, errorType.getErrorCode(), errorType.getRetryCount(), threadInfo, null);
        }
    }
}
