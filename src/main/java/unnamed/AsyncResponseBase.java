package unnamed;

import com.amap.api.services.support.ByteBufferQueue;

/**
 * A socket that sits on another one: it takes the data and the end of the socket it is set on and
 * passes them on to its own callbacks; the end is reported once.
 */
public abstract class AsyncResponseBase implements AsyncSocket, DataAvailableListener {
    public AsyncSocket source;
    public DataAvailableListener dataCallback;
    public BaseListener endCallback;
    public boolean ended;

    public void setDataEmitter(AsyncSocket source) {
        if (this.source != null) {
            this.source.setDataCallback(null);
        }
        this.source = source;
        source.setDataCallback(this);
        source.setEndCallback(new BaseListener() {
            @Override
            public void onCompleted(Exception exception) {
                handleError(exception);
            }
        });
    }

    /** Reports the end, with its error if any, to the end callback; later reports are dropped. */
    public void handleError(Exception error) {
        if (ended) {
            return;
        }
        ended = true;
        if (endCallback != null) {
            endCallback.onCompleted(error);
        }
    }

    @Override
    public void onDataAvailable(AsyncSocket socket, ByteBufferQueue bb) {
        if (dataCallback != null && !isPaused()) {
            dataCallback.onDataAvailable(this, bb);
        }
    }

    @Override
    public void setDataCallback(DataAvailableListener callback) {
        this.dataCallback = callback;
    }

    @Override
    public DataAvailableListener getDataCallback() {
        return dataCallback;
    }

    @Override
    public boolean isChunked() {
        return source != null && source.isChunked();
    }

    @Override
    public void setEndCallback(BaseListener callback) {
        this.endCallback = callback;
    }

    @Override
    public boolean isPaused() {
        return source != null && source.isPaused();
    }

    @Override
    public void pause() {
        if (source != null) {
            source.pause();
        }
    }

    @Override
    public void resume() {
        if (source != null) {
            source.resume();
        }
    }

    @Override
    public void close() {
        if (source != null) {
            source.close();
        }
    }
}
