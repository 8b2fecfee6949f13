/*
 * Handles a request timeout. If nothing has finished the request yet, it marks the statistics as
 * failed with -202, cancels any running or pending sub-task, and reports a -202 finish event to
 * the request's callback.
 */
package com.amap.api.services.support;

import anet.channel.appmonitor.AppMonitor;
import anet.channel.fulltrace.AnalysisFactory;
import anet.channel.statist.ExceptionStatistic;
import anet.channel.statist.RequestStatistic;
import anet.channel.util.ALog;
import anet.channel.util.ErrorConstant;

import anetwork.channel.aidl.DefaultFinishEvent;

public final class TimeoutTask implements Runnable {

    public final UnifiedRequest request;

    public TimeoutTask(UnifiedRequest unifiedRequest) {
        request = unifiedRequest;
    }

    @Override
    public void run() {
        // only the first finisher handles the timeout
        if (this.request.context.isDone.compareAndSet(false, true)) {
            RequestStatistic rs = this.request.context.config.rs;
            // The statistic has its own done flag, so its timeout fields and report are written
            // only if no other path has already closed it.
            if (rs.isDone.compareAndSet(false, true)) {
                // -202: request timed out
                rs.statusCode = -202;
                rs.msg = ErrorConstant.getErrMsg(rs.statusCode);
                rs.rspEnd = System.currentTimeMillis();
                AnalysisFactory.getV3Instance().log(rs.span, "netRspRecvEnd", null);
                ALog.e("anet.UnifiedRequestTask", "task time out", this.request.context.seq, "rs", rs);
                AppMonitor.getInstance().commitStat(new ExceptionStatistic(-202, null, rs, null));
            }
            // Each sub-task is cancelled and its field cleared, so the context keeps no reference
            // to it afterwards.
            if (this.request.context.runningTask != null) {
                this.request.context.runningTask.cancel();
                this.request.context.runningTask = null;
            }
            if (this.request.context.pendingTask != null) {
                this.request.context.pendingTask.cancel();
                this.request.context.pendingTask = null;
            }
            RequestTask task = this.request.context;
            // The finish event is sent even when the statistic had already been closed elsewhere.
            task.callback.onFinish(new DefaultFinishEvent(-202, null, task.config.getAwcnRequest()));
        }
    }
}
