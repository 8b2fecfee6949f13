// Stand-in for the network SDK's unified request task: its interceptor chain. No
// interceptors and no network session of the SDK are here, so the chain's end finishes the request
// with "no network" (the SDK's request engine is not rebuilt).
package com.amap.api.services.support;

import anetwork.channel.aidl.DefaultFinishEvent;

public final class UnifiedRequest {
    // the code that this stand-in finishes a request with: it had no network session to go out on
    static final int ERROR_NO_NETWORK = -200;

    public final RequestTask context;

    public UnifiedRequest(RequestTask context) {
        this.context = context;
    }

    public final class InterceptorChain {
        public final int index;
        public final Object request;
        public final RequestTask.Callback callback;

        public InterceptorChain(int index, Object request, RequestTask.Callback callback) {
            this.index = index;
            this.request = request;
            this.callback = callback;
        }

        public void proceed(Object request, RequestTask.Callback callback) {
            if (context.isDone.compareAndSet(false, true)) {
                callback.onFinish(new DefaultFinishEvent(ERROR_NO_NETWORK, "no network session", request));
            }
        }
    }
}
