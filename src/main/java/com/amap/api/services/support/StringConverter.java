/*
 * Parser and writer for String bodies. Parsing reads the body through ObjectBodyCodec into a
 * ByteDecoder and decodes it with the socket's charset. Writing wraps the string's bytes in a
 * ByteDecoder and drives them to the sink through a WriteCallback.
 */
package com.amap.api.services.support;

import java.lang.reflect.Type;
import java.nio.charset.Charset;

import unnamed.AsyncSocket;
import unnamed.BaseListener;
import unnamed.Continuation;
import unnamed.ConvertibleFuture;
import unnamed.AsyncDataSink;
import unnamed.ResponseParser;

public final class StringConverter implements ResponseParser<String> {
    public final Type getType() {
        return String.class;
    }

    public final String getMime() {
        return null;
    }

    @Override
    public final ConvertibleFuture<String> parse(AsyncSocket asyncSocket) {
        // The charset name is read before parsing starts and captured by the continuation; a null
        // name passes a null Charset to decode.
        String charset = asyncSocket.charset();
        return new ObjectBodyCodec().parse(asyncSocket).thenConvert(new Continuation() {
            @Override
            public final Object then(Object obj) throws Exception {
                ByteDecoder byteDecoder = (ByteDecoder) obj;
                String str = charset;
                return byteDecoder.decode(str != null ? Charset.forName(str) : null);
            }
        });
    }

    public final void write(AsyncDataSink sink, Object obj, BaseListener baseListener) {
        String str = (String) obj;
        // getBytes() with no argument uses the platform default charset, not the socket's.
        ByteDecoder byteDecoder = new ByteDecoder(str.getBytes());
        WriteCallback WriteCallback = new WriteCallback(sink, byteDecoder, baseListener);
        sink.setWriteableCallback(WriteCallback);
        // The callback is registered with the sink before the first direct onWriteable call, so
        // later writeable events reach the same callback.
        WriteCallback.onWriteable();
    }
}
