/*
 * Handles the bytes that arrive after a header flag has been parsed, for a parser chain that
 * checks CRCs. When CRC checking is on, every queued buffer is folded into the host's running CRC,
 * and a 2-byte read is then queued so that CrcCheckCallback can compare the checksum. When it is
 * off, header reading ends and the original data emitter is restored.
 */
package com.amap.api.services.a;

import com.amap.api.services.support.ByteDecoder;
import com.amap.api.services.support.CrcCheckCallback;
import com.amap.api.services.support.CrcDataFilter;
import com.amap.api.services.support.ByteBufferQueue;
import java.nio.ByteBuffer;

import unnamed.ByteStreamParser;
import unnamed.DataAvailableListener;
import unnamed.AsyncSocket;

/**
 * 填充CRC计算参数
 */
public final class CrcHeaderDataListener implements DataAvailableListener {
    public final CrcDataFilter.HeaderCallback headerCallback;

    public CrcHeaderDataListener(CrcDataFilter.HeaderCallback state) {
        headerCallback = state;
    }

    @Override
    public void onDataAvailable(AsyncSocket global, ByteBufferQueue decoder) {
        // Drains the queue buffer by buffer, keeping remaining in step. For example, buffers of 10
        // and 6 bytes with remaining 16 end at 0. Each buffer is recycled once its bytes are in
        // the CRC.
        if (headerCallback.verifyCrc) {
            while (decoder.buffers.size() > 0) {
                ByteBuffer nextBuffer = decoder.buffers.remove();
                decoder.remaining -= nextBuffer.remaining();
                // The update starts at arrayOffset plus position, so only the unread bytes of a
                // backing array that may be shared are counted.
                headerCallback.host.crc.update(nextBuffer.array(), nextBuffer.arrayOffset() + nextBuffer.position(), nextBuffer.remaining());
                ByteDecoder.recycle(nextBuffer);
            }
        }
        // Clearing happens in both branches, so bytes that were not folded into the CRC are still
        // dropped before the next stage.
        decoder.clear();
        if (headerCallback.verifyCrc) {
            final ByteStreamParser parser = headerCallback.parserChain;
            CrcCheckCallback listener = new CrcCheckCallback(headerCallback);
            // Queues a request for the next 2 bytes, handled by CrcCheckCallback.
            parser.parsers.add(new ByteStreamParser.FixedLengthParser(2, listener));
        } else {
            // With no CRC to verify, header parsing is finished here and the host's data is read
            // from the source again.
            headerCallback.host.readingHeader = false;
            headerCallback.host.setDataEmitter(headerCallback.source);
        }
    }
}
