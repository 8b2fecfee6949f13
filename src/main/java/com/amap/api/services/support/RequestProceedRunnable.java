/*
 * Runnable that builds a new InterceptorChain of the request from 0, the config's getAwcnRequest()
 * and the context callback, then calls proceed with them.
 */
package com.amap.api.services.support;

public final class RequestProceedRunnable implements Runnable {
    public final UnifiedRequest request;

    public RequestProceedRunnable(UnifiedRequest request) {
        this.request = request;
    }

    @Override
    public final void run() {
        this.request.new InterceptorChain(0, this.request.context.config.getAwcnRequest(), this.request.context.callback).proceed(this.request.context.config.getAwcnRequest(), this.request.context.callback);
    }
}
