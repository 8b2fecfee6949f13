// Stand-in for the network SDK's context of one unified request: its config and statistics,
// its finish callback, and the tasks running for it. The SDK's request engine is not rebuilt.
package com.amap.api.services.support;

import anet.channel.statist.RequestStatistic;
import anetwork.channel.aidl.DefaultFinishEvent;

import java.util.concurrent.atomic.AtomicBoolean;

public final class RequestTask {
    /** Set by whichever path finishes the request first. */
    public final AtomicBoolean isDone = new AtomicBoolean(false);
    public final Config config;
    public final Callback callback;
    public final String seq;
    public volatile Cancelable runningTask;
    public volatile Cancelable pendingTask;
    public volatile MultiPathTask multiPathTask;

    public RequestTask(Config config, Callback callback, String seq) {
        this.config = config;
        this.callback = callback;
        this.seq = seq;
    }

    public static final class Config {
        public final RequestStatistic rs = new RequestStatistic();
        private final Object awcnRequest;

        public Config(Object awcnRequest) {
            this.awcnRequest = awcnRequest;
        }

        public Object getAwcnRequest() {
            return awcnRequest;
        }
    }

    public interface Callback {
        void onFinish(DefaultFinishEvent event);
    }

    public interface Cancelable {
        void cancel();
    }

    public interface MultiPathTask extends Runnable {
        boolean isCanceled();
    }
}
