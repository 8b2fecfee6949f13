package com.amap.location.support.handler;

import android.os.HandlerThread;

/**
 * A thread running an AmapLooper; the callback hears when the looper is ready.
 */
public class AmapHandlerThread {

    private final HandlerThread mThread;
    private volatile AmapLooper mLooper;

    public AmapHandlerThread(String name, int priority, final OnLooperPrepared onLooperPrepared) {
        mThread = new HandlerThread(name, priority) {
            @Override
            protected void onLooperPrepared() {
                mLooper = new AmapLooper(getLooper());
                if (onLooperPrepared != null) {
                    onLooperPrepared.onAmapLooperPrepared(mLooper);
                }
            }
        };
    }

    public void start() {
        mThread.start();
    }

    /**
     * Waits for the looper when the thread has just been started.
     */
    public AmapLooper getAmapLooper() {
        if (mLooper == null) {
            android.os.Looper looper = mThread.getLooper();
            if (looper != null && mLooper == null) {
                mLooper = new AmapLooper(looper);
            }
        }
        return mLooper;
    }

    public boolean quit() {
        return mThread.quitSafely();
    }
}
