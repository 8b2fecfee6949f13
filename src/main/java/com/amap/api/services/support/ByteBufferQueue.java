package com.amap.api.services.support;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;

/**
 * Queue of byte buffers read from a socket: buffers holds the buffers, order the byte order of
 * what is read out, remaining the number of bytes queued.
 */
public class ByteBufferQueue {
    public final ArrayDeque<ByteBuffer> buffers = new ArrayDeque<>();
    public ByteOrder order = ByteOrder.BIG_ENDIAN;
    public int remaining;

    public ByteBufferQueue() {
    }

    public ByteBufferQueue(byte[] bytes) {
        append(ByteBuffer.wrap(bytes));
    }

    /**
     * Adds a buffer at the end.
     */
    public final ByteBufferQueue append(ByteBuffer buffer) {
        if (buffer != null && buffer.remaining() > 0) {
            buffers.add(buffer);
            remaining += buffer.remaining();
        }
        return this;
    }

    /**
     * Puts a buffer back at the front.
     */
    public final void prepend(ByteBuffer buffer) {
        if (buffer != null && buffer.remaining() > 0) {
            buffers.addFirst(buffer);
            remaining += buffer.remaining();
        }
    }

    /**
     * Moves the first length bytes into the target.
     */
    public final void moveTo(ByteBufferQueue target, int length) {
        int left = Math.min(length, remaining);
        while (left > 0 && !buffers.isEmpty()) {
            ByteBuffer first = buffers.peek();
            int n = first.remaining();
            if (n <= left) {
                buffers.remove();
                remaining -= n;
                left -= n;
                target.append(first);
            } else {
                ByteBuffer part = first.duplicate();
                part.limit(part.position() + left);
                first.position(first.position() + left);
                remaining -= left;
                target.append(part);
                left = 0;
            }
        }
    }

    /**
     * Copies the next length bytes into the given array, advancing over them.
     */
    public final void read(byte[] out) {
        int offset = 0;
        while (offset < out.length && !buffers.isEmpty()) {
            ByteBuffer first = buffers.peek();
            int n = Math.min(first.remaining(), out.length - offset);
            first.get(out, offset, n);
            offset += n;
            remaining -= n;
            if (!first.hasRemaining()) {
                buffers.remove();
            }
        }
    }

    /**
     * A buffer whose first length bytes are the next ones of the queue, in the queue's byte
     * order; the caller reads them and takes them off remaining itself.
     */
    public final ByteBuffer peekBuffer(int length) {
        ByteBuffer first = buffers.peek();
        if (first != null && first.remaining() >= length) {
            first.order(order);
            return first;
        }
        ByteBuffer joined = ByteBuffer.allocate(Math.max(length, 0));
        while (joined.hasRemaining() && !buffers.isEmpty()) {
            ByteBuffer next = buffers.peek();
            int n = Math.min(next.remaining(), joined.remaining());
            ByteBuffer part = next.duplicate();
            part.limit(part.position() + n);
            joined.put(part);
            next.position(next.position() + n);
            if (!next.hasRemaining()) {
                buffers.remove();
            }
        }
        joined.flip();
        joined.order(order);
        if (joined.hasRemaining()) {
            buffers.addFirst(joined);
        }
        return joined;
    }

    /**
     * Reads all the queued bytes as text; a null charset means UTF-8.
     */
    public final String readString(Charset charset) {
        byte[] bytes = new byte[remaining];
        read(bytes);
        clear();
        return new String(bytes, charset == null ? StandardCharsets.UTF_8 : charset);
    }

    /**
     * Drops everything queued.
     */
    public final void clear() {
        buffers.clear();
        remaining = 0;
    }
}
