package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A response body stream that counts the bytes read from it, so the body length is known once it
 * has been read.
 */
public class BodyInputStream extends FilterInputStream {

    private long count;

    private long mark = -1;

    public BodyInputStream(InputStream in) {
        super(in);
    }

    @Override
    public int read() throws IOException {
        int b = super.read();
        if (b != -1) {
            count++;
        }
        return b;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int n = super.read(buffer, offset, length);
        if (n > 0) {
            count += n;
        }
        return n;
    }

    @Override
    public long skip(long n) throws IOException {
        long skipped = super.skip(n);
        count += skipped;
        return skipped;
    }

    @Override
    public synchronized void mark(int readLimit) {
        super.mark(readLimit);
        mark = count;
    }

    @Override
    public synchronized void reset() throws IOException {
        super.reset();
        if (mark != -1) {
            count = mark;
        }
    }

    /**
     * The bytes read so far.
     */
    public long getLength() {
        return count;
    }

    public long getStreamLength() {
        return getLength();
    }
}
