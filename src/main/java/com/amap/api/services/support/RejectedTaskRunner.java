/*
 * Tries to run a PriorityTask on the pool's executor; if the executor rejects it, this runner
 * passes itself to MainThreadPoster.post so the submission is attempted again from there.
 */
package com.amap.api.services.support;

import java.util.concurrent.RejectedExecutionException;

public final class RejectedTaskRunner implements Runnable {
    public final PriorityThreadPool executor;
    public final PriorityThreadPool.PriorityTask task;

    public RejectedTaskRunner(PriorityThreadPool executor, PriorityThreadPool.PriorityTask task) {
        this.executor = executor;
        this.task = task;
    }

    @Override
    public final void run() {
        try {
            this.executor.executor.execute(this.task);
        } catch (RejectedExecutionException e) {
            MainThreadPoster.post(this);
        }
    }
}
