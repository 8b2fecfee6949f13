/*
 * Wraps an OkHttp request body so that writing it reports cumulative progress. writeTo routes the
 * delegate's output through a forwarding sink that adds each chunk's size to a running total and
 * passes it, with the total length, to the listener before forwarding the bytes.
 */
package unnamed;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * 包装带进度监听功能的请求体
 */
public class ProgressRequestBody extends RequestBody {

    private RequestBody delegate;
    private ProgressListener listener;

    private long bytesWritten;
    private long contentLength;

    public ProgressRequestBody(RequestBody body, ProgressListener listener) {
        this.delegate = body;
        this.listener = listener;
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        BufferedSink watched;

        // Read once per write; OkHttp uses -1 for an unknown length, which reaches the listener as
        // is.
        contentLength = contentLength();

        watched = Okio.buffer(new ForwardingSink(sink) {
            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                bytesWritten += byteCount;
                if (listener != null) {
                    listener.onProgress(bytesWritten, contentLength);
                }
                super.write(source, byteCount);
            }
        });

        delegate.writeTo(watched);

        // The wrapping buffered sink holds bytes until flushed; without this the tail would not
        // reach the real sink.
        watched.flush();
    }
}
