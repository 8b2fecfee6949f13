package unnamed;

import java.io.BufferedInputStream;
import java.io.InputStream;

/**
 * A buffered stream whose buffer comes from, and goes back to, the byte array pool. It can be
 * marked and reset over a large part of an image while the header is probed; fixMarkLimit then
 * caps the mark at what is already buffered, so decoding doesn't grow the buffer further.
 */
public class MarkableStream extends BufferedInputStream {

    private final ByteArrayPool byteArrayPool;

    public MarkableStream(InputStream in, ByteArrayPool byteArrayPool) {
        super(in, 1);
        this.byteArrayPool = byteArrayPool;
        buf = byteArrayPool != null
                ? byteArrayPool.get(ByteArrayPool.STANDARD_BUFFER_SIZE_BYTES, byte[].class)
                : new byte[ByteArrayPool.STANDARD_BUFFER_SIZE_BYTES];
    }

    public synchronized void fixMarkLimit() {
        marklimit = buf.length;
    }

    /**
     * Gives the buffer back to the pool; the stream can't be read afterwards.
     */
    public synchronized void release() {
        if (buf != null) {
            if (byteArrayPool != null) {
                byteArrayPool.put(buf);
            }
            buf = null;
        }
    }
}
