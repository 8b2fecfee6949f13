package unnamed;

import com.amap.api.services.support.x5;

/**
 * An emitter that sits on another one: it takes the chunks and the end of the socket it is set
 * on, and passes them on to its own callbacks; subclasses transform the chunks in onDataAvailable.
 */
public abstract class FilteringEmitter implements AsyncSocket, DataAvailableListener {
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
                report(exception);
            }
        });
    }

    /**
     * Reports the end to the end callback once; later reports are dropped.
     */
    public void report(Exception e) {
        if (ended) {
            return;
        }
        ended = true;
        if (endCallback != null) {
            endCallback.onCompleted(e);
        }
    }

    @Override
    public void onDataAvailable(AsyncSocket source, x5 data) {
        if (dataCallback != null && !isPaused()) {
            dataCallback.onDataAvailable(this, data);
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
    public void setEndCallback(BaseListener callback) {
        this.endCallback = callback;
    }

    public BaseListener getEndCallback() {
        return endCallback;
    }

    @Override
    public boolean isChunked() {
        return source != null && source.isChunked();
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

    @Override
    public SocketServer2 getServer() {
        return source == null ? null : source.getServer();
    }

    @Override
    public String charset() {
        return source == null ? null : source.charset();
    }
}
