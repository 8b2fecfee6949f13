package unnamed;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A stream that can go back to earlier positions: getMarkPosition(readLimit) returns a position
 * that resetTo can return to while no more than readLimit bytes were read past it. With marking
 * disabled, a read beyond the limit drops the mark instead of growing the buffer.
 */
public class RewindableInputStream extends InputStream {

    private final BufferedInputStream in;
    private long offset;
    private long reset;
    private long limit;
    private long defaultMark = -1;
    private boolean markEnabled = true;

    public RewindableInputStream(InputStream in) {
        this.in = in instanceof BufferedInputStream ? (BufferedInputStream) in : new BufferedInputStream(in, 4096);
    }

    public void setMarkEnabled(boolean enabled) {
        this.markEnabled = enabled;
    }

    public long getMarkPosition(int readLimit) {
        long offsetLimit = offset + readLimit;
        if (limit < offsetLimit) {
            setLimit(offsetLimit);
        }
        return offset;
    }

    public void resetTo(long position) throws IOException {
        if (offset > limit || position < reset) {
            throw new IOException("Cannot reset");
        }
        in.reset();
        skip(reset, position);
        offset = position;
    }

    @Override
    public void mark(int readLimit) {
        defaultMark = getMarkPosition(readLimit);
    }

    @Override
    public void reset() throws IOException {
        resetTo(defaultMark);
    }

    @Override
    public boolean markSupported() {
        return true;
    }

    @Override
    public int read() throws IOException {
        ensureLimit(offset + 1);
        int result = in.read();
        if (result != -1) {
            offset++;
        }
        return result;
    }

    @Override
    public int read(byte[] buffer, int off, int length) throws IOException {
        ensureLimit(offset + length);
        int count = in.read(buffer, off, length);
        if (count != -1) {
            offset += count;
        }
        return count;
    }

    @Override
    public long skip(long byteCount) throws IOException {
        ensureLimit(offset + byteCount);
        long skipped = in.skip(byteCount);
        offset += skipped;
        return skipped;
    }

    @Override
    public int available() throws IOException {
        return in.available();
    }

    @Override
    public void close() throws IOException {
        in.close();
    }

    private void ensureLimit(long needed) {
        if (markEnabled && needed > limit) {
            setLimit(Math.max(needed, limit * 2));
        }
    }

    private void setLimit(long newLimit) {
        try {
            if (reset < offset && offset <= limit) {
                in.reset();
                in.mark((int) (newLimit - reset));
                skip(reset, offset);
            } else {
                reset = offset;
                in.mark((int) (newLimit - offset));
            }
            limit = newLimit;
        } catch (IOException e) {
            throw new IllegalStateException("Unable to mark: " + e);
        }
    }

    private void skip(long current, long target) throws IOException {
        while (current < target) {
            long skipped = in.skip(target - current);
            if (skipped == 0) {
                if (in.read() == -1) {
                    break;
                }
                skipped = 1;
            }
            current += skipped;
        }
    }
}
