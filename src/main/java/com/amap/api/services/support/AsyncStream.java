/*
 * Base for stream sockets. It keeps the data and end listeners behind final accessors and leaves
 * the event loop, pause state, close, charset and chunking to subclasses. complete() is the only
 * path here to the end listener, and the completed flag guards it.
 */
package com.amap.api.services.support;

import unnamed.AsyncSocket;
import unnamed.BaseListener;
import unnamed.DataAvailableListener;
import unnamed.SocketEventLoop;

public abstract class AsyncStream implements AsyncSocket {
    public DataAvailableListener dataCallback;
    public boolean completed;
    public BaseListener endCallback;

    /**
     * Marks the stream done and passes e, which may be null, to the end listener if one is set.
     * The flag is set before the call, so a listener that calls complete again returns at once.
     */
    public void complete(Exception e) {
        if (completed) {
            return;
        }
        completed = true;
        if (endCallback != null) {
            endCallback.onCompleted(e);
        }
    }

    @Override
    public final DataAvailableListener getDataCallback() {
        return dataCallback;
    }

    public final BaseListener getEndCallback() {
        return endCallback;
    }

    @Override
    public final void setDataCallback(DataAvailableListener callback) {
        dataCallback = callback;
    }

    @Override
    public final void setEndCallback(BaseListener callback) {
        endCallback = callback;
    }

    @Override
    public abstract SocketEventLoop getServer();
    @Override
    public abstract boolean isPaused();
    @Override
    public abstract void pause();
    @Override
    public abstract void resume();
    @Override
    public abstract void close();
    @Override
    public abstract String charset();
    @Override
    public abstract boolean isChunked();
}
