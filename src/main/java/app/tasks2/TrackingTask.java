/*
 * Sends a payload's text through track on each registered tracker session whose tag is among the
 * task's tags.
 */
package app.tasks2;

import registry.SessionRegistry;
import tracking.Tracker;

import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONObject;

public class TrackingTask extends EventTask {

    public TrackingTask(Callback callback, HashSet tags, JSONObject payload, long timestamp) {
        super(callback, tags, payload, timestamp);
    }

    private void reportToSessions(String text) {
        SessionRegistry registry = SessionRegistry.getInstance();
        if (null != registry) {
            Iterator it = registry.getSessions().iterator();
            while (it.hasNext()) {
                Tracker session = (Tracker) it.next();
                if (tags.contains(session.getTag())) {
                    session.getReporter().track(text, timestamp);
                }
            }
        }
    }

    @Override
    protected void finish(String result) {
        // Unlike ReportTask, this has no empty check or filter, so every finished task tracks the
        // payload text.
        reportToSessions(result);
        // Called after tracking, so a queue advances only once sessions have been notified.
        super.finish(result);
    }

    @Override
    protected String doInBackground(Object[] params) {
        // The background step only serialises the payload; the callback is never called.
        return payload.toString();
    }

    @Override
    protected void onPostExecute(Object param) {
        finish((String) param);
    }
}
