/*
 * Stores a task's JSON in the provider and reports it to the account sections whose tags match,
 * but only when it differs from what the provider already holds. An unchanged payload produces a
 * null result, so nothing is dispatched, yet the queue is still notified.
 */
package app.upload;

import android.text.TextUtils;

import java.util.Collection;
import java.util.HashSet;

import account.AccountSection;

import org.json.JSONObject;

import registry.AccountRegistry;

import util.JsonUtils;

public class SendTask extends TaggedTask {


    public SendTask(JsonAsyncTask.JsonProvider provider, HashSet tagSet, JSONObject json, long taskId)
    {
        super(provider, tagSet, json, taskId);
    }

    private void dispatchReport(String message) {
        AccountRegistry mgr = AccountRegistry.getInstance();

        if (mgr != null) {
            for (AccountSection s : (Collection<AccountSection>) mgr.getSections()) {
                if (this.tags.contains(s.getTag())) {
                    s.getCallbacks().onReport(message, this.taskId);
                }
            }
        }
    }

    protected void notifyListener(String string)
    {
        // A null or empty result skips the dispatch, but super is still called so TaskQueue starts
        // the next task.
        if (!TextUtils.isEmpty(string)) {
            dispatchReport(string);
        }

        super.notifyListener(string);
    }

    // Nothing is sent when the data equals what the provider already holds
    protected String doInBackground(Object... params) {
        if (JsonUtils.isEqual(this.json, this.provider.getJson())) {
            return null;
        }

        // The provider is updated on the background thread before the report goes out, so a later
        // task with the same JSON becomes a no-op.
        this.provider.setJson(this.json);

        return this.json.toString();
    }

    protected void onPostExecute(Object result)
    {
        notifyListener((String) result);
    }
}
