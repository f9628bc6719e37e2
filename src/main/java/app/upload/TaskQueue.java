/*
 * Runs JsonAsyncTasks one after another in the order they were added. enqueue makes itself each
 * task's listener and starts a task only when none is current, and onTaskFinished clears the
 * current task and polls the next one.
 */
package app.upload;

import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskQueue implements JsonAsyncTask.TaskListener {

    private final ArrayDeque pending = new ArrayDeque();
    private JsonAsyncTask current = null;
    private final BlockingQueue queue;
    private final ThreadPoolExecutor executor;

    public TaskQueue() {
        this.queue = new LinkedBlockingQueue();
        // One core thread and at most one thread, so even tasks given to the executor cannot
        // overlap.
        this.executor = new ThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS, this.queue);
    }

    /**
     * An empty deque gives null, which leaves current null so the next enqueue starts immediately.
     */
    private void runNext() {
        JsonAsyncTask next = (JsonAsyncTask) this.pending.poll();

        this.current = next;

        if (next != null)
            next.runOnExecutor(this.executor);
    }

    public void onTaskFinished(JsonAsyncTask task) {
        this.current = null;
        runNext();
    }

    public void enqueue(JsonAsyncTask task) {
        task.setListener(this);
        this.pending.add(task);

        // When a task is already running, the new one waits until that task's onTaskFinished
        // starts it.
        if (this.current == null)
            runNext();
    }

}
