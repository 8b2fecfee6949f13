package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Reads through to a stream but keeps a read error instead of throwing it: the decoder sees the end
 * of the data, and the caller asks getException afterwards. Instances are pooled.
 */
public final class ExceptionCatchingStream extends InputStream {
    private static final Queue<ExceptionCatchingStream> POOL = new ArrayDeque<>(0);

    private InputStream wrapped;
    private IOException exception;

    @NonNull
    public static ExceptionCatchingStream obtain(@NonNull InputStream toWrap) {
        ExceptionCatchingStream result;
        synchronized (POOL) {
            result = POOL.poll();
        }
        if (result == null) {
            result = new ExceptionCatchingStream();
        }
        result.wrapped = toWrap;
        return result;
    }

    /** The read error that was kept, or null. */
    @Nullable
    public IOException getException() {
        return exception;
    }

    /** Lets go of the wrapped stream (it is not closed) and returns this wrapper to the pool. */
    public void release() {
        exception = null;
        wrapped = null;
        synchronized (POOL) {
            POOL.offer(this);
        }
    }

    @Override
    public int available() throws IOException {
        return wrapped.available();
    }

    @Override
    public void close() throws IOException {
        wrapped.close();
    }

    @Override
    public void mark(int readLimit) {
        wrapped.mark(readLimit);
    }

    @Override
    public boolean markSupported() {
        return wrapped.markSupported();
    }

    @Override
    public int read() {
        try {
            return wrapped.read();
        } catch (IOException e) {
            exception = e;
            return -1;
        }
    }

    @Override
    public int read(@NonNull byte[] buffer, int offset, int length) {
        try {
            return wrapped.read(buffer, offset, length);
        } catch (IOException e) {
            exception = e;
            return -1;
        }
    }

    @Override
    public synchronized void reset() throws IOException {
        wrapped.reset();
    }

    @Override
    public long skip(long byteCount) {
        try {
            return wrapped.skip(byteCount);
        } catch (IOException e) {
            exception = e;
            return 0;
        }
    }
}
