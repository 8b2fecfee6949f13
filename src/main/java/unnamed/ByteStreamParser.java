/*
 * Feeds bytes from a socket emitter through a queue of parsers. Each batch of incoming bytes is
 * appended to an internal queue, and the head parser runs whenever at least its minimum length is
 * buffered. A parser that returns itself goes back to the head and runs again before the ones
 * behind it; one that returns null is finished. Once no parsers remain, unconsumed bytes are
 * handed back in the caller's queue.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedList;

// parses a continuous byte stream with a queue of parsers
public final class ByteStreamParser implements DataAvailableListener {

    // the bytes waiting to be parsed
    private final com.amap.api.services.support.ByteBufferQueue buffer;
    private final AsyncSocket emitter;
    // the parsers applied in order to the incoming bytes
    public final LinkedList<BaseParser> parsers = new LinkedList<>();
    private final ByteOrder byteOrder;

    public static final class FixedLengthParser extends BaseParser {

        // receives the parsed bytes
        private final ParsedCallback<byte[]> callback;

        // length: number of bytes to read
        public FixedLengthParser(int length, ParsedCallback<byte[]> callback) {
            super(length);
            // onDataAvailable calls parse only once length bytes are buffered, so read can fill
            // the whole array.
            if (length <= 0) throw new IllegalArgumentException("length should be > 0");
            this.callback = callback;
        }

        @Override
        public BaseParser parse(AsyncSocket emitter, com.amap.api.services.support.ByteBufferQueue bb) {
            byte[] data = new byte[length];
            bb.read(data);
            // hand the bytes to the callback; this parser is done
            callback.parsed(data);
            return null;
        }
    }

    public static final class DelimiterParser extends BaseParser {

        // the byte that ends a chunk
        private final byte delimiter;
        // receives each chunk
        private final DataAvailableListener callback;

        public DelimiterParser(com.amap.api.services.a.CrcHeaderDataListener callback) {
            super(1); // needs at least one byte
            // Chunks end at the zero byte; the one-byte minimum means parse never runs on an empty
            // queue.
            this.delimiter = (byte) 0;
            this.callback = callback;
        }

        @Override
        public BaseParser parse(AsyncSocket emitter, com.amap.api.services.support.ByteBufferQueue bb) {
            com.amap.api.services.support.ByteBufferQueue data = new com.amap.api.services.support.ByteBufferQueue();
            boolean found = true;
            // collect the bytes up to the delimiter
            while (bb.buffers.size() > 0) {
                ByteBuffer bf = (ByteBuffer) bb.buffers.remove();
                // The buffer is taken off the list directly, so the queue's byte count is lowered
                // by hand to match.
                bb.remaining -= bf.remaining();

                int offset = 0;
                ((Buffer) bf).mark();
                while (bf.remaining() > 0) {
                    found = bf.get() == delimiter;
                    if (found) {
                        break;
                    }
                    offset++;
                }
                ((Buffer) bf).reset();

                if (!found) {
                    data.append(bf);
                } else {
                    // Example: a buffer holding A, B, 0, C gives offset 2; A and B move to data,
                    // the zero byte is read and counted off, and C stays queued.
                    bb.prepend(bf);
                    bb.moveTo(data, offset);
                    bb.peekBuffer(1).get();
                    bb.remaining--;
                    break;
                }
            }
            callback.onDataAvailable(emitter, data);
            if (found) {
                return null;
            }
            // No delimiter yet: the bytes gathered so far were already delivered, and returning
            // itself keeps this parser at the head for the next batch.
            return this;
        }
    }

    public static abstract class BaseParser {
        final int length;

        public BaseParser(int length) {
            this.length = length;
        }

        public abstract BaseParser parse(AsyncSocket emitter, com.amap.api.services.support.ByteBufferQueue bb);
    }

    static {
        new Hashtable<>();
    }

    public ByteStreamParser(AsyncSocket emitter) {
        new ArrayList<>();
        this.byteOrder = ByteOrder.BIG_ENDIAN;
        this.buffer = new com.amap.api.services.support.ByteBufferQueue();
        this.emitter = emitter;
        // Registers itself as the emitter's data callback, so all socket data arrives through
        // onDataAvailable.
        emitter.setDataCallback(this);
    }

    public interface ParsedCallback<T> {
        void parsed(T data);
    }

    @Override
    public final void onDataAvailable(AsyncSocket emitter, com.amap.api.services.support.ByteBufferQueue bb) {
        // All incoming bytes move into the internal queue first, so partial input accumulates
        // across calls until a parser has enough.
        bb.moveTo(buffer, bb.remaining);
        while ((parsers.size() > 0) && buffer.remaining >= parsers.peek().length) {
            buffer.order = byteOrder;
            BaseParser parser = parsers.poll().parse(emitter, buffer);
            if (parser != null) {
                parsers.addFirst(parser);
            }
        }

        if (parsers.size() == 0) {
            buffer.moveTo(bb, buffer.remaining);
        }
    }
}
