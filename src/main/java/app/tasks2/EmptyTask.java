/*
 * Task that calls the callback with null in the background and returns null.
 */
package app.tasks2;

public class EmptyTask extends CallbackTask {
    public EmptyTask(Callback callback) {
        super(callback);
    }

    @Override
    protected String doInBackground(Object[] params) {
        callback.onJson(null);
        return null;
    }
}
