/*
 * Closes the response's socket as soon as any data arrives.
 */
package com.amap.api.services.support;

import unnamed.AbstractHttpResponse;
import unnamed.AsyncSocket;
import unnamed.DataAvailableListener;

/**
 * 数据读取回调，关闭socket。
 */

public final class StreamCloser extends DataAvailableListener.EmptyDataListener {

    public final AbstractHttpResponse dataSource;

    public StreamCloser(AbstractHttpResponse dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public final void onDataAvailable(AsyncSocket emitter, ByteBufferQueue buffer) {
        // Discards the received bytes unread before closing the socket.
        buffer.clear();
        dataSource.socket.close();
    }
}
