package com.amap.storage.sandbox.cxx;

import androidx.annotation.Keep;

import com.amap.storage.sandbox.jni.bean.BizFileMetaInfo;

import java.util.List;

import proguard.annotation.KeepName;

/**
 * Implemented on the Java side by CustomCacheItemProxy, which forwards completion to a native
 * handle.
 */
@Keep
@KeepName
public interface ICustomCacheItem {
    /**
     * 当清除缓存文件执行结束时
     *
     * @param clearGeneration    本次清理缓存的唯一标识
     * @param count              总数
     * @param successCount       成功数
     * @param needDelFileMetaMap 需要独立删除的文件
     */
    void onCleanComplete(long clearGeneration,
                         int count,
                         int successCount,
                         List<BizFileMetaInfo> needDelFileMetaMap);
}
