package com.amap.api.services.support;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * Queue of byte buffers received from a socket, under the names its users call; the queue itself
 * is ByteBufferQueue's (buffers holds the buffers, remaining the number of bytes queued).
 */
public class ByteDecoder extends ByteBufferQueue {

    public ByteDecoder() {
    }

    public ByteDecoder(byte[] bytes) {
        super(bytes);
    }

    public static ByteBuffer allocate(int size) {
        return ByteBuffer.allocate(Math.max(size, 0));
    }

    /**
     * Gives a buffer back after use; heap buffers are left to the collector.
     */
    public static void recycle(ByteBuffer buffer) {
        if (buffer != null) {
            buffer.clear();
        }
    }

    public ByteDecoder add(ByteBuffer buffer) {
        append(buffer);
        return this;
    }

    public boolean hasRemaining() {
        return remaining > 0;
    }

    /**
     * Moves the first length bytes into the target.
     */
    public void decode(ByteBufferQueue target, int length) {
        moveTo(target, length);
    }

    /**
     * Reads all the queued bytes as text; a null charset means UTF-8.
     */
    public String decode(Charset charset) {
        return readString(charset);
    }

    public byte[] getAllBytes() {
        byte[] bytes = new byte[remaining];
        read(bytes);
        clear();
        return bytes;
    }

    /**
     * Drops all the queued bytes.
     */
    public void release() {
        clear();
    }
}
