package com.amap.api.services.support;

import unnamed.DataAvailableListener;
import unnamed.WebSocketHandshake;

public final class WebSocketDataDispatcher {
    /**
     * Hands a websocket's received data to its data callback until the data is all taken, the
     * socket pauses, or the callback takes none; what is left stays in data for later.
     */
    public static void dispatch(WebSocketHandshake webSocket, ByteBufferQueue data) {
        DataAvailableListener callback;
        while (!webSocket.stream.isPaused() && (callback = webSocket.dataCallback) != null && data.remaining > 0) {
            int before = data.remaining;
            callback.onDataAvailable(webSocket.stream, data);
            if (data.remaining == before) {
                break;
            }
        }
    }
}
