package com.amap.api.services.support;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler that delivers messages to one listener on the listener's looper.
 */
public abstract class TypedHandler<T> extends Handler {
    /**
     * The listener; payload is the same object.
     */
    public final T listener;
    public final T payload;

    public TypedHandler(T listener, Looper looper) {
        super(looper == null ? Looper.getMainLooper() : looper);
        this.listener = listener;
        this.payload = listener;
    }
}
