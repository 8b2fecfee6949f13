package unnamed;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Reads a byte buffer as a stream.
 */
public final class ByteBufferUtil {
    private ByteBufferUtil() {
    }

    /** A stream over the buffer's remaining bytes (the buffer's own position is left alone). */
    @NonNull
    public static InputStream toInputStream(@NonNull ByteBuffer buffer) {
        return new ByteBufferStream(buffer.duplicate());
    }

    private static final class ByteBufferStream extends InputStream {
        private final ByteBuffer buffer;
        private int markPosition = -1;

        ByteBufferStream(ByteBuffer buffer) {
            this.buffer = buffer;
        }

        @Override
        public int available() {
            return buffer.remaining();
        }

        @Override
        public int read() {
            return buffer.hasRemaining() ? buffer.get() & 0xff : -1;
        }

        @Override
        public int read(@NonNull byte[] target, int offset, int length) {
            if (!buffer.hasRemaining()) {
                return -1;
            }
            int count = Math.min(length, buffer.remaining());
            buffer.get(target, offset, count);
            return count;
        }

        @Override
        public long skip(long byteCount) {
            int count = (int) Math.min(Math.max(byteCount, 0), buffer.remaining());
            buffer.position(buffer.position() + count);
            return count;
        }

        @Override
        public boolean markSupported() {
            return true;
        }

        @Override
        public synchronized void mark(int readLimit) {
            markPosition = buffer.position();
        }

        @Override
        public synchronized void reset() {
            buffer.position(markPosition < 0 ? 0 : markPosition);
        }
    }
}
