package com.autonavi.core.network.inter;

import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A response body stream that tells its observer when the end is reached and when it is closed,
 * and copies what is read into buffer while one is set (for the request's stats).
 */
public class StatsInputStream extends FilterInputStream implements IObservableClose {
    public String description;
    public ByteArrayOutputStream buffer;
    private ICloseObserver observer;
    private boolean eofSent;
    private boolean closed;

    public StatsInputStream(InputStream in, ICloseObserver observer) {
        super(in);
        this.observer = observer;
    }

    @Override
    public void setCloseObserver(ICloseObserver observer) {
        this.observer = observer;
    }

    @Override
    public int read() throws IOException {
        int b = in == null ? -1 : super.read();
        if (b == -1) {
            onEnd();
        } else if (buffer != null) {
            buffer.write(b);
        }
        return b;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int n = in == null ? -1 : super.read(b, off, len);
        if (n == -1) {
            onEnd();
        } else if (buffer != null && n > 0) {
            buffer.write(b, off, n);
        }
        return n;
    }

    @SuppressWarnings("unchecked")
    private void onEnd() {
        if (!eofSent) {
            eofSent = true;
            if (observer != null) {
                observer.onEOF(this);
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void close() throws IOException {
        if (closed) {
            return;
        }
        closed = true;
        if (in != null) {
            super.close();
        }
        if (observer != null) {
            observer.onClose(this);
        }
    }
}
