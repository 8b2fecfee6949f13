package com.amap.api.services.support;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Input stream that can be rewound to any position read since the window was set: offset is the
 * position of the next byte, limit the end of the window that is kept. While allowExpire is set,
 * reading past the limit drops the window, else the window grows ahead of each read; autoClose
 * closes the source when it ends while expiry is on (an end met while probing can be rewound).
 */
public final class ReusableInputStream extends InputStream {
    public final InputStream in;
    public long offset;
    public long reset;
    public long limit;
    public long defaultMark = -1;
    public boolean allowExpire = true;
    public boolean autoClose = true;
    private boolean marked;
    /** the source ended and autoClose closed it: further reads meet the end again */
    private boolean ended;

    public ReusableInputStream(InputStream source, int limit) {
        this.in = source.markSupported() ? source : new BufferedInputStream(source, 4096);
        this.limit = limit;
    }

    /**
     * Keeps the bytes from here (or from the start of the window still kept) up to the given
     * position readable again.
     */
    public void setLimit(long newLimit) {
        if (!marked || offset < reset || offset > limit) {
            in.mark((int) (newLimit - offset));
            reset = offset;
            marked = true;
        } else {
            try {
                in.reset();
                in.mark((int) (newLimit - reset));
                skip(reset, offset);
            } catch (IOException e) {
                throw new IllegalStateException("Unable to mark: " + e);
            }
        }
        limit = newLimit;
    }

    /**
     * Rewinds to a position inside the kept window.
     */
    public void reset(long position) throws IOException {
        if (offset > limit || position < reset) {
            throw new IOException("Cannot reset");
        }
        in.reset();
        skip(reset, position);
        offset = position;
    }

    public void resetTo(long position) throws IOException {
        reset(position);
    }

    private void skip(long current, long target) {
        try {
            while (current < target) {
                long skipped = in.skip(target - current);
                if (skipped == 0) {
                    if (read() == -1) {
                        break;
                    }
                    skipped = 1;
                }
                current += skipped;
            }
        } catch (IOException e) {
            // the position stays where the source stopped
        }
    }

    private void growIfKept(long count) {
        if (!allowExpire && offset + count > limit) {
            setLimit(offset + count + 1024);
        }
    }

    private void expireIfPast() {
        if (allowExpire && marked && offset > limit) {
            marked = false;
        }
    }

    @Override
    public int read() throws IOException {
        if (ended) {
            return -1;
        }
        growIfKept(1);
        int result = in.read();
        if (result != -1) {
            offset++;
            expireIfPast();
        } else if (autoClose && allowExpire) {
            ended = true;
            close();
        }
        return result;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }

    @Override
    public int read(byte[] buffer, int off, int length) throws IOException {
        if (ended) {
            return -1;
        }
        growIfKept(length);
        int count = in.read(buffer, off, length);
        if (count != -1) {
            offset += count;
            expireIfPast();
        } else if (autoClose && allowExpire) {
            ended = true;
            close();
        }
        return count;
    }

    @Override
    public long skip(long byteCount) throws IOException {
        growIfKept(byteCount);
        long skipped = in.skip(byteCount);
        offset += skipped;
        expireIfPast();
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

    @Override
    public boolean markSupported() {
        return in.markSupported();
    }

    @Override
    public void mark(int readLimit) {
        defaultMark = offset;
        setLimit(offset + readLimit);
    }

    @Override
    public void reset() throws IOException {
        reset(defaultMark);
    }
}
