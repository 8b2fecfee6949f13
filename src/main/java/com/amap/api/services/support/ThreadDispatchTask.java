/*
 * Runnable that, when run, submits its wrapped task to the given TaskScheduler with priority 3
 * instead of running the task itself.
 */
package com.amap.api.services.support;

import unnamed.TaskScheduler;

public final class ThreadDispatchTask implements Runnable {
    public final TaskScheduler dispatcher;
    public final Runnable task;

    public ThreadDispatchTask(TaskScheduler dispatcher2, Runnable runnable) {
        this.dispatcher = dispatcher2;
        this.task = runnable;
    }

    @Override
    public final void run() {
        this.dispatcher.submitWithPriority(3, this.task);
    }
}
