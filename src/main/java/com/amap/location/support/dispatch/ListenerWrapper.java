package com.amap.location.support.dispatch;

import android.os.Looper;

import com.amap.location.support.handler.AmapLooper;

/**
 * Delivers callbacks to one listener on its AmapLooper (the main looper when none is given).
 */
public abstract class ListenerWrapper<T> extends com.amap.location.sdkh.base.common.dispatch.ListenerWrapper<T> {

    public ListenerWrapper(T listener, AmapLooper looper) {
        super(listener, looper == null ? null : (Looper) looper.getAndroidLooperObject());
    }
}
