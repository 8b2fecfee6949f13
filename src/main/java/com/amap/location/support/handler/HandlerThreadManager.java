package com.amap.location.support.handler;

import android.os.Looper;

/**
 * Creates the handlers and threads of the location layer on android loopers.
 */
public class HandlerThreadManager {

    public AmapHandler createHandler(AmapLooper looper, OnHandleMessage onHandleMessage) {
        return new AmapHandler(looper, onHandleMessage);
    }

    /**
     * @param looper an android Looper
     */
    public AmapHandler createHandlerBySystemLooper(Object looper, OnHandleMessage onHandleMessage) {
        return new AmapHandler(new AmapLooper((Looper) looper), onHandleMessage);
    }

    public AmapHandlerThread createHandlerThread(String name, int priority, OnLooperPrepared onLooperPrepared) {
        return new AmapHandlerThread(name, priority, onLooperPrepared);
    }

    /**
     * @return the android Looper of the calling thread, or null when it has none
     */
    public Object getMyLooperObject() {
        return Looper.myLooper();
    }

    public Object getMainLooperObject() {
        return Looper.getMainLooper();
    }

    /**
     * @return the calling thread's looper, or null when it has none
     */
    public AmapLooper getMyAmapLooper() {
        Looper looper = Looper.myLooper();
        return looper == null ? null : new AmapLooper(looper);
    }
}
