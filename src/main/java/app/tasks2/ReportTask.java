/*
 * Reports a payload to registered tracker sessions whose tag is among the task's tags, unless a
 * filter rejects it against the callback's current JSON.
 */
package app.tasks2;

import android.text.TextUtils;

import filter.EventFilter;
import registry.SessionRegistry;
import tracking.Tracker;

import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONObject;

public class ReportTask extends EventTask {

    public ReportTask(Callback callback, HashSet tags, JSONObject payload, long timestamp) {
        super(callback, tags, payload, timestamp);
    }

    private void reportToSessions(String report) {
        SessionRegistry registry = SessionRegistry.getInstance();
        if (null != registry) {
            Iterator it = registry.getSessions().iterator();
            while (it.hasNext()) {
                Tracker session = (Tracker) it.next();
                // Only sessions whose tag is in the copied tag set receive the report, stamped
                // with the task's timestamp.
                if (tags.contains(session.getTag())) {
                    session.getReporter().report(report, timestamp);
                }
            }
        }
    }

    @Override
    protected void finish(String result) {
        // A null or empty result means the payload was filtered out, so nothing is reported;
        // super.finish still runs so a waiting queue can advance.
        if (!TextUtils.isEmpty(result)) {
            reportToSessions(result);
        }
        super.finish(result);
    }

    @Override
    protected String doInBackground(Object[] params) {
        // A skipped payload never reaches callback.onJson.
        if (EventFilter.shouldSkip(payload, callback.getJson())) {
            return null;
        }
        callback.onJson(payload);
        return payload.toString();
    }

    @Override
    protected void onPostExecute(Object param) {
        finish((String) param);
    }
}
