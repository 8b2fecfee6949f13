/*
 * Bridges a finished connection to result delivery. On a connect error it posts a CompletionTask
 * that carries the exception. Otherwise it notifies the optional ConnectResultCallback, runs the
 * parser on the connection, and posts a CompletionTask with the parse error or result once the
 * parse future completes. Both outcomes go through the client's dispatcher with zero delay rather
 * than being delivered on the calling thread.
 */
package com.amap.api.services.support;

import unnamed.ConnectCompletedCallback;
import unnamed.ConnectResultCallback;
import unnamed.CompletionCallback;
import unnamed.ConvertibleFuture;
import unnamed.DecodeConfig;
import unnamed.HttpClient;
import unnamed.RequestHandle;
import unnamed.ResponseParser;

public final class ConnectHandler implements ConnectCompletedCallback {
    public final HttpClient client;
    public final ConnectResultCallback callback;
    public final RequestHandle handle;
    public final ResponseParser parser;

    public ConnectHandler(HttpClient client, ConnectResultCallback callback, RequestHandle handle, StringConverter converter) {
        this.client = client;
        this.callback = callback;
        this.handle = handle;
        this.parser = converter;
    }

    @Override
    public void onConnectCompleted(Exception ex, final DecodeConfig connection) {
        if (ex != null) {
            // queue it to the message loop, rather than calling it immediately.
            CompletionTask task = new CompletionTask(this.client, this.callback, this.handle, connection, ex, null);
            this.client.dispatcher.postDelayed(task, 0L);
            return;
        }

        if (this.callback != null) {
            this.callback.onConnect(connection);
        }

        ConvertibleFuture parse = this.parser.parse(connection);
        parse.setCallback(new CompletionCallback<Object>() {
            @Override
            public void onCompleted(Exception ex, Object result) {
                CompletionTask task = new CompletionTask(ConnectHandler.this.client, ConnectHandler.this.callback,
                        ConnectHandler.this.handle, connection, ex, result);
                ConnectHandler.this.client.dispatcher.postDelayed(task, 0L);
            }
        });

        // The handle is linked to the parse future as its parent, after the completion callback
        // has been attached.
        this.handle.setParent(parse);
    }
}
