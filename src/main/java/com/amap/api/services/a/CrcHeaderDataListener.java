package com.amap.api.services.a;

import com.amap.api.services.support.ByteDecoder;
import com.amap.api.services.support.CrcCheckCallback;
import com.amap.api.services.support.CrcDataFilter;
import com.amap.api.services.support.x5;
import java.nio.ByteBuffer;

import unnamed.ByteStreamParser;
import unnamed.DataAvailableListener;
import unnamed.AsyncSocket;

/**
 * 填充CRC计算参数
 */
public final class CrcHeaderDataListener implements DataAvailableListener {
    public final CrcDataFilter.HeaderCallback a;

    public CrcHeaderDataListener(CrcDataFilter.HeaderCallback state) {
        a = state;
    }

    @Override
    public void onDataAvailable(AsyncSocket global, x5 decoder) {
        if (a.verifyCrc) {
            while (decoder.a.size() > 0) {
                ByteBuffer nextBuffer = decoder.a.remove();
                // The count is reduced before the buffer is released back to the pool.
                decoder.c -= nextBuffer.remaining();
                a.host.crc.update(nextBuffer.array(), nextBuffer.arrayOffset() + nextBuffer.position(), nextBuffer.remaining());
                ByteDecoder.recycle(nextBuffer);
            }
        }
        decoder.b();
        if (a.verifyCrc) {
            final ByteStreamParser parser = a.parserChain;
            CrcCheckCallback listener = new CrcCheckCallback(a);
            // Queues a request for the next 2 bytes, handled by CrcCheckCallback.
            parser.parsers.add(new ByteStreamParser.FixedLengthParser(2, listener));
        } else {
            // Otherwise clears the flag and hands the stream back to the original emitter.
            a.host.readingHeader = false;
            a.host.setDataEmitter(a.source);
        }
    }
}
