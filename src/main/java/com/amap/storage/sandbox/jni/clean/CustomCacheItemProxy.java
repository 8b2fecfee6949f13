/*
 * Wraps a native cache item pointer and forwards clean-completion reports to it, together with
 * that pointer. When the stored pointer is 0, the call does nothing.
 */
package com.amap.storage.sandbox.jni.clean;

import androidx.annotation.Keep;

import com.amap.storage.sandbox.cxx.ICustomCacheItem;
import com.amap.storage.sandbox.jni.bean.BizFileMetaInfo;

import java.util.List;

import proguard.annotation.KeepName;

/**
 * @desc : 清缓存代理
 */
@Keep
@KeepName
public class CustomCacheItemProxy implements ICustomCacheItem {
    private final long mPtr;

    public CustomCacheItemProxy(long ptr) {
        this.mPtr = ptr;
    }

    @Override
    public void onCleanComplete(long clanGeneration,
                                int count,
                                int successCount,
                                List<BizFileMetaInfo> needDelFileMetaMap) {
        // SandboxManagerProxy never builds this proxy with 0, so this guard only matters for
        // instances made directly through the public constructor.
        if (mPtr != 0) {
            nativeCleanComplete(mPtr, clanGeneration, count, successCount, needDelFileMetaMap);
        }
    }

    private native void nativeCleanComplete(long instance, long clanGeneration, int count, int successCount,
                                            List<BizFileMetaInfo> needDelFileMetaMap);
}
