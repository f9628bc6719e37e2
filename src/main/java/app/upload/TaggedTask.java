/*
 * Adds what event and report tasks share: the tags used to pick recipient sections, the JSON
 * payload and an id passed to section callbacks.
 */
package app.upload;

import java.util.HashSet;

import org.json.JSONObject;

public abstract class TaggedTask extends JsonAsyncTask {

    protected final HashSet tags;
    protected final JSONObject json;
    protected final long taskId;

    public TaggedTask(JsonAsyncTask.JsonProvider provider, HashSet tagSet, JSONObject json, long taskId) {
        super(provider);
        // Copying the set keeps later changes to the caller's tagSet from affecting which sections
        // this task reaches.
        this.tags = new HashSet(tagSet);
        this.json = json;
        this.taskId = taskId;
    }
}
