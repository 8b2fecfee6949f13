/*
 * Forwards each chunk that arrives on a socket into a single ByteDecoder, so the decoder collects
 * the incoming stream.
 */
package com.amap.api.services.support;

import unnamed.AsyncSocket;
import unnamed.DataAvailableListener;

public final class DataCallback implements DataAvailableListener {
    public final ByteDecoder decoder;

    @Override
    public final void onDataAvailable(AsyncSocket webSocket, ByteBufferQueue byteDecoder) {
        // Passing the queue's remaining count moves everything currently queued into the decoder.
        byteDecoder.moveTo(this.decoder, byteDecoder.remaining);
    }

    public DataCallback(ByteDecoder byteDecoder) {
        this.decoder = byteDecoder;
    }
}
