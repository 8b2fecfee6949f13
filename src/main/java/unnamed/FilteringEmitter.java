package unnamed;

import com.amap.api.services.support.ByteDecoder;

/**
 * An emitter that sits on another one: it takes the chunks and the end of the source it is set
 * on, and passes them on to its own callbacks; subclasses transform the chunks in onDataAvailable.
 */
public abstract class FilteringEmitter implements EmitterSource, EmitterSource.DataCallback {
    public EmitterSource source;
    public DataCallback dataCallback;
    public BaseListener endCallback;
    public boolean ended;

    public void setDataEmitter(EmitterSource source) {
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
    public void onDataAvailable(EmitterSource source, ByteDecoder data) {
        if (dataCallback != null && !isPaused()) {
            dataCallback.onDataAvailable(this, data);
        }
    }

    @Override
    public void setDataCallback(DataCallback callback) {
        this.dataCallback = callback;
    }

    @Override
    public DataCallback getDataCallback() {
        return dataCallback;
    }

    @Override
    public void setEndCallback(BaseListener callback) {
        this.endCallback = callback;
    }

    @Override
    public BaseListener getEndCallback() {
        return endCallback;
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
