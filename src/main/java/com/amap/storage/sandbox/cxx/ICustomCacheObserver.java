/*
 * Lets a custom cache take part in a cache clean. For each step of a clean generation it receives
 * the step position, the clear-out flag, the retention policy and a file metadata list. It is also
 * told when that clean is cancelled.
 */
package com.amap.storage.sandbox.cxx;

import androidx.annotation.Keep;

import com.amap.storage.sandbox.jni.bean.BizFileMetaInfo;
import com.amap.storage.sandbox.jni.bean.CleanCachePolicy;

import java.util.List;

import proguard.annotation.KeepName;

@Keep
@KeepName
public interface ICustomCacheObserver {
    /**
     * 当清除缓存文件执行中
     *
     * @param generation        清除缓存的唯一标识
     * @param generationTotal   本次清除的目标
     * @param generationCurrent 当前是本次清除第几个清除步骤
     * @param isClearOut        是否需要删除全部存储文件
     * @param policy            保留策略
     */
    void onNeedGcPathMetaInfoList(long generation,
                                  int generationTotal,
                                  int generationCurrent,
                                  boolean isClearOut,
                                  CleanCachePolicy policy,
                                  List<BizFileMetaInfo> list);

    /**
     * Receives the same generation, total and current-step values as onNeedGcPathMetaInfoList, so
     * an implementation can match the cancellation to the step it interrupts.
     */
    void onCancelGc(long clanGeneration, int generationTotal, int generationCurrent);
}
