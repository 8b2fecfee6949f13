/*
 * Schedules a native event id on the shared TaskExecutor; after delay_ms milliseconds the id is
 * handed back to NativeThread.nativePost on that executor's thread.
 */
package com.autonavi.business.jni;

import java.util.concurrent.TimeUnit;

import unnamed.TaskExecutor;

/**
 * 线程 Handler 实现
 */
public class BlmNativeThreadHandler extends IThread {
    @Override
    public void post(final long ptr, long delay_ms) {
        TaskExecutor.getInstance().schedule(new Runnable() {
            @Override
            public void run() {
                NativeThread.nativePost(ptr);
            }
        },delay_ms, TimeUnit.MILLISECONDS);
    }
}
