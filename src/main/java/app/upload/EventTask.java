/*
 * Sends a task's JSON as an event to each registered account section whose tag is in the task's
 * tag set, then tells the queue the task has finished.
 */
package app.upload;

import java.util.Collection;
import java.util.HashSet;

import account.AccountSection;

import org.json.JSONObject;

import registry.AccountRegistry;

public class EventTask extends TaggedTask {

    public EventTask(JsonAsyncTask.JsonProvider provider, HashSet tagSet, JSONObject json, long taskId)
    {
        super(provider, tagSet, json, taskId);
    }

    /**
     * Does nothing when the registry instance is null. Each matching section gets the same message
     * and taskId.
     */
    private void dispatchEvent(String message)
    {
        AccountRegistry mgr = AccountRegistry.getInstance();

        if (mgr != null) {
            for (AccountSection s : (Collection<AccountSection>) mgr.getSections()) {
                if (this.tags.contains(s.getTag())) {
                    s.getCallbacks().onEvent(message, this.taskId);
                }
            }
        }
    }

    protected void notifyListener(String string)
    {
        dispatchEvent(string);
        super.notifyListener(string);
    }

    /**
     * Only serializes the JSON. Unlike SendTask, it never checks or updates the provider.
     */
    protected String doInBackground(Object... params) {
        return this.json.toString();
    }

    protected void onPostExecute(Object result) {
        notifyListener((String) result);
    }
}
