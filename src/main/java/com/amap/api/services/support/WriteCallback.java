package com.amap.api.services.support;

import unnamed.BaseListener;
import unnamed.AsyncDataSink;
import unnamed.WriteableListener;

/**
 * Writes a buffer to a sink each time the sink can take more; once all of it is written the
 * callback is dropped from the sink and the listener is told the write completed.
 */
public final class WriteCallback implements WriteableListener {
    public final AsyncDataSink sink;
    public final ByteDecoder data;
    public final BaseListener listener;

    public WriteCallback(AsyncDataSink sink, ByteDecoder data, BaseListener listener) {
        this.sink = sink;
        this.data = data;
        this.listener = listener;
    }

    @Override
    public void onWriteable() {
        this.sink.write(this.data);
        if (this.data.remaining == 0) {
            this.sink.setWriteableCallback(null);
            if (this.listener != null) {
                this.listener.onCompleted(null);
            }
        }
    }
}
