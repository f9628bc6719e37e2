/*
 * Base for tasks carrying tags, a JSON payload and a timestamp.
 */
package app.tasks2;

import java.util.HashSet;

import org.json.JSONObject;

public abstract class EventTask extends CallbackTask {

    protected final HashSet tags;
    protected final JSONObject payload;
    protected final long timestamp;

    public EventTask(Callback callback, HashSet tags, JSONObject payload, long timestamp) {
        super(callback);
        // Tags are copied so later changes to the caller's set don't alter the task.
        this.tags = new HashSet(tags);
        this.payload = payload;
        this.timestamp = timestamp;
    }
}
