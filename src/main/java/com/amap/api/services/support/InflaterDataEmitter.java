/*
 * Inflates compressed data arriving on an async socket and emits the inflated bytes downstream.
 * onDataAvailable drains every queued input buffer through the shared Inflater into a chain of
 * output buffers that grow in size, then emits them all at once. Errors go to report, which ends
 * the inflater before passing the error on.
 */
package com.amap.api.services.support;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.zip.Inflater;

import unnamed.AsyncSocket;
import unnamed.FilteringEmitter;
import unnamed.WrappedException;

public class InflaterDataEmitter extends FilteringEmitter {
    public final Inflater inflater;
    public final ByteDecoder output = new ByteDecoder();

    public InflaterDataEmitter(Inflater inflater) {
        this.inflater = inflater;
    }

    @Override
    public final void report(Exception e) {
        this.inflater.end();
        // An error that arrives while compressed input is still unread is wrapped with a message
        // saying data remains.
        super.report(e != null && this.inflater.getRemaining() > 0 ? new WrappedException("data still remaining in inflater", e) : e);
    }

    @Override
    public void onDataAvailable(AsyncSocket source, ByteBufferQueue input) {
        try {
            // Output starts at twice the queued input size: for example, 100 queued bytes give a
            // 200-byte buffer, then 400 and 800 as each one fills.
            ByteBuffer inflated = ByteDecoder.allocate(input.remaining * 2);
            while (input.buffers.size() > 0) {
                ByteBuffer byteBuffer = (ByteBuffer) input.buffers.remove();
                // Keeps the queue's byte count in step with the buffers removed from it.
                input.remaining -= byteBuffer.remaining();
                if (byteBuffer.hasRemaining()) {
                    byteBuffer.remaining();
                    this.inflater.setInput(byteBuffer.array(), byteBuffer.arrayOffset() + byteBuffer.position(), byteBuffer.remaining());
                    // The loop stops when the inflater wants more input or has reached the end of
                    // the stream, so one input buffer may fill several output buffers.
                    do {
                        int count = this.inflater.inflate(inflated.array(), inflated.arrayOffset() + inflated.position(),
                                inflated.remaining());
                        ((Buffer) inflated).position(inflated.position() + count);
                        // Full buffer: hand it on and continue in one twice as large
                        if (!inflated.hasRemaining()) {
                            ((Buffer) inflated).flip();
                            this.output.add(inflated);
                            inflated = ByteDecoder.allocate(inflated.capacity() * 2);
                        }
                    } while (!this.inflater.needsInput() && !this.inflater.finished());
                }
                // Each input buffer is returned for reuse once the inflater has taken all of it.
                ByteDecoder.recycle(byteBuffer);
            }
            ((Buffer) inflated).flip();
            // The last, partly filled buffer is emitted too, even when no bytes were written to
            // it.
            this.output.add(inflated);
            EmitterUtils.emitAll(this, this.output);
        } catch (Exception e) {
            report(e);
        }
    }
}
