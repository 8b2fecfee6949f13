package com.amap.location.support.handler;

/**
 * Told when the looper of an AmapHandlerThread is running.
 */
public interface OnLooperPrepared {
    void onAmapLooperPrepared(AmapLooper looper);
}
