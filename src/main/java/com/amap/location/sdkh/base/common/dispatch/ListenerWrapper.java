/*
 * Binds one listener to a Handler on a given looper, using the main looper when none is given, and
 * turns callbacks into messages that the subclass handles on that looper.
 */
package com.amap.location.sdkh.base.common.dispatch;

import android.os.Handler;
import android.os.Looper;

public abstract class ListenerWrapper<T> extends Handler {

    public ListenerWrapper(T listener, Looper looper) {
        super(null == looper ? Looper.getMainLooper() : looper);
        mListener = listener;
    }

    private T mListener;

    public void callback(int messageWhat, Object message) {
        obtainMessage(messageWhat, message).sendToTarget();
    }

    public T getListener() {
        return mListener;
    }

    /**
     * Works like the two-argument form but also carries two int arguments in the message.
     */
    public void callback(int messageWhat, final int arg1, final int arg2, final Object obj) {
        obtainMessage(messageWhat, arg1, arg2, obj).sendToTarget();
    }
}
