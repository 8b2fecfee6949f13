/*
 * Submits a request's multipath task to the backup thread pool unless the request context is
 * already done, logging the request sequence first. A missing or canceled multipath task is not
 * submitted.
 */
package com.amap.api.services.support;

import anet.channel.thread.ThreadPoolExecutorFactory;
import anet.channel.util.ALog;

public final class MultiPathTaskRunner implements Runnable {
    public final UnifiedRequest request;

    public MultiPathTaskRunner(UnifiedRequest unifiedRequest) {
        this.request = unifiedRequest;
    }

    @Override
    public final void run() {
        if (this.request.context.isDone.get()) {
            return;
        }
        ALog.e("anet.UnifiedRequestTask", "[submitMultiPathTask]request is in multi path white list.", this.request.context.seq);
        if (this.request.context.multiPathTask != null && !this.request.context.multiPathTask.isCanceled()) {
            ThreadPoolExecutorFactory.submitBackupTask(this.request.context.multiPathTask);
        }
    }
}
