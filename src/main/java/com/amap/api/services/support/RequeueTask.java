package com.amap.api.services.support;

/**
 * Hands a task that the pool rejected while it was busy back to the pool, later, from the main
 * thread.
 */
public final class RequeueTask implements Runnable {
    public final PriorityThreadPool pool;
    public final PriorityThreadPool.PriorityTask task;

    public RequeueTask(PriorityThreadPool pool, PriorityThreadPool.PriorityTask task) {
        this.pool = pool;
        this.task = task;
    }

    @Override
    public void run() {
        this.pool.execute(this.task.runnable);
    }
}
