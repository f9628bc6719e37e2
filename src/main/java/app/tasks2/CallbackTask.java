/*
 * AsyncTask base that holds a JSON callback and tells a TaskListener when the task finishes;
 * subclasses compute a string in doInBackground, and that result reaches finish through
 * onPostExecute.
 */
package app.tasks2;

import android.os.AsyncTask;

import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

public abstract class CallbackTask extends AsyncTask {

    public interface TaskListener {
        void onTaskFinished(CallbackTask task);
    }

    public interface Callback {
        void onJson(JSONObject json);
        JSONObject getJson();
    }

    protected final Callback callback;
    private TaskListener notifyResult;

    public CallbackTask(Callback callback) {
        super();
        this.callback = callback;
    }

    /**
     * The base ignores result; overrides use it and must call this so the listener learns the task
     * is done.
     */
    protected void finish(String result) {
        if (null != notifyResult) {
            notifyResult.onTaskFinished(this);
        }
    }

    public void runOn(ThreadPoolExecutor executor) {
        executeOnExecutor(executor);
    }

    public void setListener(TaskListener notifyResult) {
        this.notifyResult = notifyResult;
    }

    @Override
    protected void onPostExecute(Object param) {
        finish((String) param);
    }
}
