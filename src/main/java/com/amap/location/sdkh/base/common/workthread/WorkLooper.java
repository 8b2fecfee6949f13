/*
 * Lazily creates a single Handler on the shared work looper, so that subclasses can post their
 * work to that looper's thread.
 */
package com.amap.location.sdkh.base.common.workthread;

import android.os.Handler;

import com.amap.location.sdkh.base.LocationContext;

/**
 * WorkHandler，文件内的方法请注意下是否串行是否异步
 */
public class WorkLooper
{
    private volatile Handler mHandler;
    private final Object  mHandlerCreateLock = new Object();

    /**
     * 获取Handle
     */
    public Handler getHandler()
    {
        // Double-checked locking. The volatile read lets the fast path skip the lock, and the
        // second null check stops two racing threads from each creating a Handler.
        if(mHandler == null)
        {
            synchronized (mHandlerCreateLock)
            {
                if(mHandler == null)
                    mHandler = new Handler(LocationContext.getWorkLooper());
            }
        }
        return mHandler;
    }
}
