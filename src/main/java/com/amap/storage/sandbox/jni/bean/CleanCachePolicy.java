/*
 * Retention limits that ICustomCacheObserver receives with each clean step's file list.
 */
package com.amap.storage.sandbox.jni.bean;

import androidx.annotation.Keep;

import proguard.annotation.KeepName;

@Keep
@KeepName
public class CleanCachePolicy {
    public long maxCount; // 保留的数目，超过的部分将被删除
    public long maxSize; // 保留的大小，超过的部分将被删除
    public long expiredTime; // 此时间之前的文件将被删除
}
