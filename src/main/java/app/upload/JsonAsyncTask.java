/*
 * Base for AsyncTask jobs that work on a JsonProvider and report completion to one TaskListener,
 * which TaskQueue uses to start the next task. Subclasses return a String from doInBackground, and
 * onPostExecute passes it to notifyListener on the UI thread.
 */
package app.upload;

import android.os.AsyncTask;

import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

public abstract class JsonAsyncTask extends AsyncTask {

    protected final JsonProvider provider;

    private TaskListener listener;

    public JsonAsyncTask(JsonProvider provider) {
        this.provider = provider;
    }

    /**
     * Subclasses override this to act on the result, then must call super so the listener, and
     * with it the queue, moves on.
     */
    protected void notifyListener(String result) {
        if (listener != null) {
            listener.onTaskFinished(this);
        }
    }

    /**
     * Running on the given executor instead of the default lets TaskQueue control which threads
     * run the task.
     */
    public void runOnExecutor(ThreadPoolExecutor executor) {
        executeOnExecutor(executor);
    }

    public void setListener(TaskListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onPostExecute(Object result) {
        notifyListener((String) result);
    }

    public interface JsonProvider {
        JSONObject getJson();
        void setJson(JSONObject json);
    }

    public interface TaskListener {
        void onTaskFinished(JsonAsyncTask task);
    }
}
