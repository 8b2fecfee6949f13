/*
 * Same contract as BlmNativeThreadHandler, but the Runnable goes to the main-thread scheduler, so
 * NativeThread.nativePost(ptr) runs on the UI thread after delay_ms milliseconds.
 */
package com.autonavi.business.jni;

import java.util.concurrent.TimeUnit;

import unnamed.HandlerSchedulers;

/**
 * ui 线程 Handler 实现
 */
public class BlmNativeUiHandler extends com.autonavi.business.jni.IThread {

    @Override
    public void post(final long ptr,long delay_ms) {
        HandlerSchedulers.mainThread().schedule(new Runnable() {
            @Override
            public void run() {
                NativeThread.nativePost(ptr);
            }
        }, delay_ms, TimeUnit.MILLISECONDS);
    }
}
