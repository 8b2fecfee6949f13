/*
 * Reads and writes raw byte bodies as ByteDecoder objects over async sockets. parse sets a data
 * callback that feeds incoming bytes into a new decoder, plus an end callback that completes the
 * returned future with that decoder. write hands the decoder to a WriteCallback, which pushes it
 * whenever the sink becomes writable.
 */
package com.amap.api.services.support;

import java.lang.reflect.Type;

import unnamed.ConvertibleFuture;
import unnamed.AsyncSocket;
import unnamed.AsyncDataSink;
import unnamed.BaseListener;
import unnamed.ResponseParser;

public final class ObjectBodyCodec implements ResponseParser<ByteDecoder> {
    @Override
    public final ConvertibleFuture<ByteDecoder> parse(AsyncSocket asyncSocket) {
        ByteDecoder byteDecoder = new ByteDecoder();
        ParseFuture parseFuture = new ParseFuture(asyncSocket);
        // Both callbacks share one decoder and must be in place before data arrives.
        asyncSocket.setDataCallback(new DataCallback(byteDecoder));
        asyncSocket.setEndCallback(new EndCallback(parseFuture, byteDecoder));
        return parseFuture;
    }

    public final void write(AsyncDataSink sink, Object obj, BaseListener baseListener) {
        // Any object other than a ByteDecoder throws ClassCastException here.
        ByteDecoder byteDecoder = (ByteDecoder) obj;
        WriteCallback writeCallback = new WriteCallback(sink, byteDecoder, baseListener);
        sink.setWriteableCallback(writeCallback);
        // Called once directly, so writing starts without waiting for a writable event.
        writeCallback.onWriteable();
    }

    public final Type getType() {
        return ByteDecoder.class;
    }

    public final String getMime() {
        return null;
    }
}
