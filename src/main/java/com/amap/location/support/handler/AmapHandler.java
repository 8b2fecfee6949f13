package com.amap.location.support.handler;

import android.os.Handler;
import android.os.Message;

/**
 * Posts work and messages to an AmapLooper; messages go to its OnHandleMessage, when it has one.
 */
public class AmapHandler {

    private final AmapLooper mLooper;
    private final Handler mHandler;

    public AmapHandler(AmapLooper looper, final OnHandleMessage onHandleMessage) {
        mLooper = looper;
        mHandler = new Handler((android.os.Looper) looper.getAndroidLooperObject()) {
            @Override
            public void handleMessage(Message msg) {
                if (onHandleMessage != null) {
                    onHandleMessage.handleMessage(msg.what, msg.arg1, msg.arg2, msg.obj);
                }
            }
        };
    }

    public AmapLooper getLooper() {
        return mLooper;
    }

    /**
     * @return the android Handler behind it
     */
    public Object getAndroidHandlerObject() {
        return mHandler;
    }

    public boolean post(Runnable runnable) {
        return mHandler.post(runnable);
    }

    public boolean postDelayed(Runnable runnable, long delayMillis) {
        return mHandler.postDelayed(runnable, delayMillis);
    }

    public void removeCallbacks(Runnable runnable) {
        mHandler.removeCallbacks(runnable);
    }

    /**
     * Null removes every pending runnable and message.
     */
    public void removeCallbacksAndMessages(Object token) {
        mHandler.removeCallbacksAndMessages(token);
    }

    public boolean sendEmptyMessage(int what) {
        return mHandler.sendEmptyMessage(what);
    }

    public boolean sendMessage(int what) {
        return mHandler.sendEmptyMessage(what);
    }

    public boolean sendMessage(int what, Object obj) {
        return mHandler.sendMessage(mHandler.obtainMessage(what, obj));
    }

    public boolean sendMessage(int what, int arg1, int arg2) {
        return mHandler.sendMessage(mHandler.obtainMessage(what, arg1, arg2));
    }

    public boolean sendMessage(int what, int arg1, int arg2, Object obj) {
        return mHandler.sendMessage(mHandler.obtainMessage(what, arg1, arg2, obj));
    }

    public boolean sendMessageDelayed(int what, int arg1, int arg2, Object obj, long delayMillis) {
        return mHandler.sendMessageDelayed(mHandler.obtainMessage(what, arg1, arg2, obj), delayMillis);
    }

    public void removeMessages(int what) {
        mHandler.removeMessages(what);
    }

    public boolean hasMessages(int what) {
        return mHandler.hasMessages(what);
    }
}
