/*
 * Holds a single TaskScheduler in the ServiceLocator, built from the context of the first get call
 * that finds nothing registered.
 */
package com.batch.android.provider;

import android.content.Context;

import com.batch.android.di.ServiceLocator;
import com.batch.android.util.TaskScheduler;

public final class TaskSchedulerProvider {

    public static final TaskScheduler get(Context context) {
        TaskScheduler existing = ServiceLocator.getInstance().get(TaskScheduler.class);
        // Later calls ignore their context and return the scheduler built from the earlier one.
        if (existing != null) {
            return existing;
        }

        TaskScheduler scheduler = new TaskScheduler(context);

        ServiceLocator.getInstance().register(TaskScheduler.class, scheduler);

        return scheduler;
    }

    public static final TaskScheduler peek() {
        return ServiceLocator.getInstance().get(TaskScheduler.class);
    }

}
