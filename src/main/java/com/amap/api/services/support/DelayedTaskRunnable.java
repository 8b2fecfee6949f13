/*
 * Defers a pending task: when run, it submits that task to the priority executor at priority 1,
 * passing null as the third argument.
 */
package com.amap.api.services.support;

import unnamed.PriorityTaskExecutor;

public final class DelayedTaskRunnable implements Runnable {

    public final Runnable task;
    public final PriorityTaskExecutor executor;

    public DelayedTaskRunnable(PriorityTaskExecutor executor, PendingTask task) {
        this.executor = executor;
        this.task = task;
    }

    @Override
    public void run() {
        executor.executeWithPriority(1, task, null);
    }
}
