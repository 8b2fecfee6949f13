/*
 * HTTP response whose parsed result is its body stream wrapped in a StatsInputStream, so reading
 * and closing the stream can feed request statistics. The wrapper is built lazily by the first
 * getBodyInputStream call and dropped whenever setImpl installs a new underlying response. When
 * needStatBody is set, the wrapper gets a byte buffer. When statsObserver is told of end of data
 * or closing, it moves those bytes into the request's stats and then passes the event to the outer
 * observer set through setCloseObserver, naming this response as the source.
 */
package com.autonavi.core.network.inter.response;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.services.support.HttpRequestStats;
import com.autonavi.core.network.inter.IObservableClose;
import com.autonavi.core.network.inter.StatsInputStream;
import com.autonavi.core.network.inter.dependence.INetResponse;
import com.autonavi.core.network.inter.request.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public class InputStreamResponse extends HttpResponse implements IObservableClose {
    /**
     * Handed to every StatsInputStream this class creates; it bridges that stream's events to
     * closeObserver.
     */
    public final StatsCloseObserver statsObserver = new StatsCloseObserver();
    public StatsInputStream statStream;
    /**
     * When this is null, neither event is forwarded and no body is captured.
     */
    public ICloseObserver closeObserver;
    /**
     * 是否需要统计到Stats的body中
     */
    public boolean needStatBody;

    /**
     * 返回封装过的响应体输入流
     */
    @Override
    public final Object parseResult() {
        return getBodyInputStream();
    }

    @Override
    public void close() throws IOException {
        Closeable close = this.statStream;

        if (close == null) {
            // Before any wrapper exists, the raw body stream is closed directly; any Throwable
            // from closing is ignored.
            close = super.getBodyInputStream();
        }

        if (close != null) {
            try {
                close.close();
            } catch (Throwable ignore) {
            }
        }
    }

    /**
     * @return 返回封装过的 StatsInputStream
     */
    @Nullable
    @Override
    public synchronized InputStream getBodyInputStream() {
        // The method is synchronized so that two first calls cannot build two wrappers over the
        // same raw stream; later calls return the cached one.
        if (this.statStream == null) {
            final HttpRequest httpRequest = this.getRequest();
            String description = null;

            if (httpRequest != null) {
                HttpRequestStats request = httpRequest.getStats();
                request.getClass();
                description = "Non Sync from null " + httpRequest.getUrl();
            }

            StatsInputStream statsInputStream = new StatsInputStream(super.getBodyInputStream(), statsObserver);
            statsInputStream.description = description;
            this.statStream = statsInputStream;

            // The flag may have been set before the wrapper existed, when setNeedStatBody could
            // only record it; calling it again now allocates the capture buffer.
            if (this.needStatBody) {
                this.setNeedStatBody(true);
            }
        }

        return this.statStream;
    }

    @Override
    public void setCloseObserver(ICloseObserver observer) {
        this.closeObserver = observer;

    }

    /**
     * 设置响应结果的包装类对象
     */
    @Override
    public void setImpl(@NonNull INetResponse response) {
        // Clearing the cached wrapper makes the next getBodyInputStream wrap the new response's
        // body instead of the old one.
        statStream = null;
        super.setImpl(response);
    }

    public void setNeedStatBody(boolean needStatBody) {
        this.needStatBody = needStatBody;
        StatsInputStream statsInputStream = this.statStream;

        if (statsInputStream != null && needStatBody) {
            long contentLength = this.getContentLength();
            // Sets the initial buffer capacity: a known length that fits in an int, otherwise 32.
            // For example, length 2048 gives 2048, while -1 or 3,000,000,000 gives 32. The buffer
            // still grows if more bytes arrive.
            int size = (contentLength > 0 && contentLength <= Integer.MAX_VALUE) ? (int) contentLength : 32;
            statsInputStream.buffer = new ByteArrayOutputStream(size);
        }

    }

    /**
     * As an inner class, it reads the enclosing response's fields when each event happens rather
     * than holding copies.
     */
    private final class StatsCloseObserver implements ICloseObserver {
        @Override
        public final void onClose(IObservableClose close) {
            ICloseObserver closeObserver = InputStreamResponse.this.closeObserver;

            if (closeObserver != null) {
                if (InputStreamResponse.this.needStatBody) {
                    HttpRequest request = InputStreamResponse.this.getRequest();
                    HttpRequestStats stats = (request == null) ? null : request.getStats();
                    if (stats != null) {
                        StatsInputStream statsInputStream = InputStreamResponse.this.statStream;
                        // Capture happens once: whichever of onClose and onEOF runs first stores
                        // the bytes, and a non-null body already in the stats is kept.
                        if (statsInputStream != null && stats.body == null) {
                            byte[] body = null;
                            ByteArrayOutputStream bs = statsInputStream.buffer;
                            if (bs != null) {
                                body = bs.toByteArray();
                                // Dropping the buffer here releases the captured bytes from the
                                // stream.
                                statsInputStream.buffer = null;
                            }
                            stats.body = body;
                        }
                    }
                }
                // The outer observer receives this response, not the stream that raised the event.
                closeObserver.onClose(InputStreamResponse.this);
            }

        }

        @Override
        public final void onEOF(IObservableClose close) {
            ICloseObserver closeObserver = InputStreamResponse.this.closeObserver;
            if (closeObserver != null) {
                if (InputStreamResponse.this.needStatBody) {
                    HttpRequest request = InputStreamResponse.this.getRequest();
                    HttpRequestStats requestStats = (request == null) ? null : request.getStats();
                    if (requestStats != null) {
                        StatsInputStream statsInputStream = InputStreamResponse.this.statStream;
                        if (statsInputStream != null && requestStats.body == null) {
                            byte[] body = null;
                            ByteArrayOutputStream buf = statsInputStream.buffer;
                            if (buf != null) {
                                body = buf.toByteArray();
                                statsInputStream.buffer = null;
                            }
                            requestStats.body = body;
                        }
                    }
                }

                closeObserver.onEOF(InputStreamResponse.this);
            }

        }
    }
}
