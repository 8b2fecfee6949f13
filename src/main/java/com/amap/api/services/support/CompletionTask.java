package com.amap.api.services.support;

import unnamed.ConnectResultCallback;
import unnamed.DecodeConfig;
import unnamed.HttpClient;
import unnamed.RequestHandle;

/**
 * Ends a request on the client's loop: the handle completes with the error or the parsed result,
 * and only when that completes it (it was not cancelled or ended before) is the callback told.
 */
public final class CompletionTask implements Runnable {
    public final HttpClient client;
    public final ConnectResultCallback callback;
    public final RequestHandle handle;
    public final DecodeConfig connection;
    public final Exception exception;
    public final Object result;

    public CompletionTask(HttpClient client, ConnectResultCallback callback, RequestHandle handle, DecodeConfig connection,
                          Exception exception, Object result) {
        this.client = client;
        this.callback = callback;
        this.handle = handle;
        this.connection = connection;
        this.exception = exception;
        this.result = result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        boolean completed = handle.setComplete(exception, result);
        if (!completed || callback == null) {
            return;
        }
        try {
            callback.onResult(exception, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
