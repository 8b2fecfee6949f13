package com.amap.api.services.support;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;

/**
 * Queue of byte buffers received from a socket; remaining is the number of bytes queued.
 */
public class ByteDecoder {
    public final ArrayDeque<ByteBuffer> buffers = new ArrayDeque<>();
    public int remaining;

    public ByteDecoder() {
    }

    public ByteDecoder(byte[] bytes) {
        add(ByteBuffer.wrap(bytes));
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
        if (buffer != null && buffer.remaining() > 0) {
            buffers.add(buffer);
            remaining += buffer.remaining();
        }
        return this;
    }

    public boolean hasRemaining() {
        return remaining > 0;
    }

    /**
     * Moves the first length bytes into the target.
     */
    public void decode(ByteDecoder target, int length) {
        int left = Math.min(length, remaining);
        while (left > 0 && !buffers.isEmpty()) {
            ByteBuffer first = buffers.peek();
            int n = first.remaining();
            if (n <= left) {
                buffers.remove();
                remaining -= n;
                left -= n;
                target.add(first);
            } else {
                ByteBuffer part = first.duplicate();
                part.limit(part.position() + left);
                first.position(first.position() + left);
                remaining -= left;
                target.add(part);
                left = 0;
            }
        }
    }

    /**
     * Reads all the queued bytes as text; a null charset means UTF-8.
     */
    public String decode(Charset charset) {
        byte[] bytes = getAllBytes();
        return new String(bytes, charset == null ? StandardCharsets.UTF_8 : charset);
    }

    public byte[] getAllBytes() {
        byte[] bytes = new byte[remaining];
        int offset = 0;
        while (!buffers.isEmpty()) {
            ByteBuffer buffer = buffers.remove();
            int n = buffer.remaining();
            buffer.get(bytes, offset, n);
            offset += n;
            recycle(buffer);
        }
        remaining = 0;
        return bytes;
    }

    /**
     * Drops all the queued bytes.
     */
    public void release() {
        while (!buffers.isEmpty()) {
            recycle(buffers.remove());
        }
        remaining = 0;
    }
}
