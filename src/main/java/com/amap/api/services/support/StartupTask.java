/*
 * Background startup task. It captures and clears the first-launch flag, then queues an init job
 * on the shared worker pool. It then initializes and starts the launch state and queues a primary
 * job and a secondary job. A rejected submission quietly ends the sequence, and any other
 * throwable is logged.
 */
package com.amap.api.services.support;

import android.content.Context;

import java.util.Vector;
import java.util.concurrent.RejectedExecutionException;

import unnamed.BackgroundTask;
import unnamed.LaunchState;
import unnamed.WorkerPool;

public final class StartupTask extends BackgroundTask {

    public final Context context;

    public StartupTask(Context context) {
        this.context = context;
    }

    @Override
    public final void runTask() {
        try {
            Context context = this.context;
            // the launch flag is consumed once
            FlagOption flagOption = new FlagOption(LaunchState.firstLaunch);
            LaunchState.firstLaunch = false;
            Vector<RecordEntry> entries = RecordStore.entries;
            // The init job is queued before LaunchState.init runs, so it may run at the same time
            // as init.
            WorkerPool.instance.submit(new InitJob(context, flagOption, "c"));
            LaunchState.init(this.context);
            LaunchState.start(this.context);
            Context context2 = this.context;
            // If an earlier submit is rejected, the exception leaves the try block and this job
            // and the next are never queued.
            WorkerPool.instance.submit(new PrimaryJob.Runner(context2, 3));
            Context context3 = this.context;
            WorkerPool.instance.submit(new SecondaryJob.Runner(context3, 2));
        } catch (RejectedExecutionException ignored) {
            // executor no longer accepts tasks
        } catch (Throwable t) {
            AosLogger.error("Lg", "proL", t);
        }
    }
}
