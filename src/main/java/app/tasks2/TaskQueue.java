/*
 * Runs CallbackTasks strictly one after another on a single-thread executor. enqueue starts a task
 * only when none is current, and each task's finish calls onTaskFinished to start the next; for
 * example, with A and B enqueued, B waits in pending until A finishes.
 */
package app.tasks2;

import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskQueue implements CallbackTask.TaskListener {

    /**
     * pending and current have no locking; they change only in enqueue and in onTaskFinished,
     * which a task's finish calls.
     */
    private final ArrayDeque pending = new ArrayDeque();
    private CallbackTask current = null;

    private final BlockingQueue queue = new LinkedBlockingQueue();
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS,
            queue);

    private void runNext() {
        current = (CallbackTask) pending.poll();
        if (null != current) {
            current.runOn(executor);
        }
    }

    @Override
    public void onTaskFinished(CallbackTask task) {
        current = null;
        runNext();
    }

    public void enqueue(CallbackTask task) {
        task.setListener(this);
        pending.add(task);
        if (null == current) {
            runNext();
        }
    }

}
