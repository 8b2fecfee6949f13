package com.amap.location.support.handler;

import android.os.Looper;

/**
 * A message loop of the location layer, backed by an android Looper.
 */
public class AmapLooper {

    private final Looper mLooper;

    public AmapLooper(Looper looper) {
        mLooper = looper;
    }

    /**
     * @return the android Looper behind it
     */
    public Object getAndroidLooperObject() {
        return mLooper;
    }

    public Thread getThread() {
        return mLooper.getThread();
    }

    public boolean isCurrentThread() {
        return mLooper.getThread() == Thread.currentThread();
    }

    /**
     * Stops the loop once the messages already due have run.
     */
    public void quit() {
        mLooper.quitSafely();
    }
}
