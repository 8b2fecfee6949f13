package com.amap.api.services.support;

import unnamed.AsyncSocket;
import unnamed.DataAvailableListener;

/**
 * Hands queued chunks on to an emitter's data callback.
 */
public final class EmitterUtils {
    private EmitterUtils() {
    }

    /**
     * Gives the data to the emitter's data callback until it is all taken, the emitter pauses, or
     * the callback leaves it as it was; what is left stays queued for the next time.
     */
    public static void emitAll(AsyncSocket emitter, ByteBufferQueue data) {
        DataAvailableListener callback;
        while (!emitter.isPaused() && (callback = emitter.getDataCallback()) != null && data.remaining > 0) {
            int before = data.remaining;
            callback.onDataAvailable(emitter, data);
            if (data.remaining == before && callback == emitter.getDataCallback()) {
                break;
            }
        }
    }
}
