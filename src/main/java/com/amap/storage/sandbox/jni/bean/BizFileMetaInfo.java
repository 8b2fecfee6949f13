/*
 * Metadata record for one file or directory, filled by native lookups and passed through
 * cache-clean callbacks.
 */
package com.amap.storage.sandbox.jni.bean;

import androidx.annotation.Keep;

import proguard.annotation.KeepName;

@Keep
@KeepName
public class BizFileMetaInfo {
    public String path;

    public long size;
    public long modifyTimeMillis;
    public long accessTimeMillis;

    public boolean isDir;
    public boolean isExternal;
}
