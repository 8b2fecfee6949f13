package com.amap.api.services.support;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;

/**
 * Queue of byte buffers read from a socket: a holds the buffers, b the byte order of what is
 * read out, c the number of bytes queued.
 */
public class ByteBufferQueue {
    public final ArrayDeque<ByteBuffer> a = new ArrayDeque<>();
    public ByteOrder b = ByteOrder.BIG_ENDIAN;
    public int c;

    public ByteBufferQueue() {
    }

    public ByteBufferQueue(byte[] bytes) {
        a(ByteBuffer.wrap(bytes));
    }

    /**
     * Adds a buffer at the end.
     */
    public final ByteBufferQueue a(ByteBuffer buffer) {
        if (buffer != null && buffer.remaining() > 0) {
            a.add(buffer);
            c += buffer.remaining();
        }
        return this;
    }

    /**
     * Puts a buffer back at the front.
     */
    public final void b(ByteBuffer buffer) {
        if (buffer != null && buffer.remaining() > 0) {
            a.addFirst(buffer);
            c += buffer.remaining();
        }
    }

    /**
     * Moves the first length bytes into the target.
     */
    public final void a(ByteBufferQueue target, int length) {
        int left = Math.min(length, c);
        while (left > 0 && !a.isEmpty()) {
            ByteBuffer first = a.peek();
            int n = first.remaining();
            if (n <= left) {
                a.remove();
                c -= n;
                left -= n;
                target.a(first);
            } else {
                ByteBuffer part = first.duplicate();
                part.limit(part.position() + left);
                first.position(first.position() + left);
                c -= left;
                target.a(part);
                left = 0;
            }
        }
    }

    /**
     * Copies the next length bytes into the given array, advancing over them.
     */
    public final void a(byte[] out) {
        int offset = 0;
        while (offset < out.length && !a.isEmpty()) {
            ByteBuffer first = a.peek();
            int n = Math.min(first.remaining(), out.length - offset);
            first.get(out, offset, n);
            offset += n;
            c -= n;
            if (!first.hasRemaining()) {
                a.remove();
            }
        }
    }

    /**
     * A buffer whose first length bytes are the next ones of the queue, in the queue's byte
     * order; the caller reads them and takes them off c itself.
     */
    public final ByteBuffer b(int length) {
        ByteBuffer first = a.peek();
        if (first != null && first.remaining() >= length) {
            first.order(b);
            return first;
        }
        ByteBuffer joined = ByteBuffer.allocate(Math.max(length, 0));
        while (joined.hasRemaining() && !a.isEmpty()) {
            ByteBuffer next = a.peek();
            int n = Math.min(next.remaining(), joined.remaining());
            ByteBuffer part = next.duplicate();
            part.limit(part.position() + n);
            joined.put(part);
            next.position(next.position() + n);
            if (!next.hasRemaining()) {
                a.remove();
            }
        }
        joined.flip();
        joined.order(b);
        if (joined.hasRemaining()) {
            a.addFirst(joined);
        }
        return joined;
    }

    /**
     * Reads all the queued bytes as text; a null charset means UTF-8.
     */
    public final String a(Charset charset) {
        byte[] bytes = new byte[c];
        a(bytes);
        b();
        return new String(bytes, charset == null ? StandardCharsets.UTF_8 : charset);
    }

    /**
     * Drops everything queued.
     */
    public final void b() {
        a.clear();
        c = 0;
    }
}
