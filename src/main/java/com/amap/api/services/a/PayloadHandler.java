package com.amap.api.services.a;

import android.os.Handler;
import android.os.Looper;

/**
 * A {@link Handler} that carries a typed payload.
 */
public abstract class PayloadHandler<T> extends Handler {

    /** The payload this handler carries. */
    public final T payload;

    /**
     * Constructs a new handler tied to the given looper and payload.
     *
     * @param payload the payload to carry
     * @param looper  the looper that should deliver messages; the main looper when {@code null}
     */
    public PayloadHandler(T payload, Looper looper) {
        // A null looper falls back to the main looper, so messages are never left without a
        // thread.
        super(looper == null ? Looper.getMainLooper() : looper);
        this.payload = payload;
    }
}
