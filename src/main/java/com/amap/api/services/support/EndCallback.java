/*
 * Completes a parse future when the socket stream ends: with the error if one is reported,
 * otherwise with the decoder holding the collected bytes.
 */
package com.amap.api.services.support;

import unnamed.RequestHandle;
import unnamed.BaseListener;

public final class EndCallback implements BaseListener {
    public final ByteDecoder decoder;
    public final RequestHandle future;

    @Override
    public final void onCompleted(Exception exc) {
        if (exc != null) {
            this.future.setComplete(exc);
            return;
        }
        // If completing with the decoder throws, the future is completed with that exception
        // instead.
        try {
            this.future.setComplete(this.decoder);
        } catch (Exception e) {
            this.future.setComplete(e);
        }
    }

    public EndCallback(ParseFuture parseFuture, ByteDecoder byteDecoder) {
        this.future = parseFuture;
        this.decoder = byteDecoder;
    }
}
