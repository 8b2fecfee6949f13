/*
 * Makes an InputStream re-readable by wrapping it in a MarkableStream that is marked before any
 * read, so rewind resets to the start of the data. The Factory creates one rewinder per stream and
 * passes each one its shared ByteArrayPool. release delegates to the wrapped stream's release.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;

/**
 * A DataRewinder for {@link java.io.InputStream}s.
 */
public final class InputStreamRewinder implements DataRewinder<InputStream> {
    public final MarkableStream bufferedStream;

    public InputStreamRewinder(InputStream is, ByteArrayPool byteArrayPool) {
        bufferedStream = new MarkableStream(is, byteArrayPool);
        // 5mb.
        bufferedStream.mark(5 * 1024 * 1024);
    }

    public void fixMarkLimits() {
        bufferedStream.fixMarkLimit();
    }

    @Override
    public void release() {
        bufferedStream.release();
    }

    @NonNull
    @Override
    public InputStream rewind() throws IOException {
        // Every rewind returns the same wrapped stream object, not a new stream.
        bufferedStream.reset();
        return bufferedStream;
    }

    /** Factory for producing {@link InputStreamRewinder}s from {@link InputStream}s. */
    public static final class Factory implements DataRewinder.Factory<InputStream> {
        public final ByteArrayPool pool;

        public Factory(ByteArrayPool byteArrayPool) {
            this.pool = byteArrayPool;
        }

        @NonNull
        @Override
        public DataRewinder<InputStream> rewrap(InputStream data) {
            return new InputStreamRewinder(data, pool);
        }

        @NonNull
        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }
    }
}
