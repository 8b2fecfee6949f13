/*
 * Executor that wraps each Runnable in an AMapTask named "io" and posts it to TaskDispatcher's IO
 * queue.
 */
package com.amap.api.services.support;

import com.autonavi.scheduler.api.AMapTask;
import com.autonavi.scheduler.api.TaskDispatcher;

import java.util.concurrent.Executor;

public final class TaskExecutor implements Executor {
    @Override
    public void execute(final Runnable r) {
        AMapTask task = new AMapTask(37, r, "io");
        TaskDispatcher.postToIoQueue(task);
    }
}
