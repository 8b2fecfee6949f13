package com.amap.api.services.a;

import unnamed.TaskScheduler;

/**
 * The scheduler's first heartbeat after it starts: when tasks are waiting and no load check is
 * posted, it posts one, so queued work is looked at even if no new task arrives.
 */
public final class SchedulerFirstHeartbeat implements Runnable {
    public final TaskScheduler scheduler;

    public SchedulerFirstHeartbeat(TaskScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public final void run() {
        synchronized (TaskScheduler.getLoadMonitor(scheduler)) {
            if (!TaskScheduler.hasPendingWork(scheduler) || scheduler.scheduled) {
                return;
            }
            scheduler.scheduled = true;
        }
        scheduler.getHandler().post(scheduler.dispatchRunnable);
    }
}
