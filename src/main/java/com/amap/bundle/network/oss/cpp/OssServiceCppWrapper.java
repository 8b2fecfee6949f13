/*
 * Declares an instance-bound native method that takes a long and a string, and keeps a map from
 * int ids to strings. The keep annotations preserve member names for JNI binding.
 */
package com.amap.bundle.network.oss.cpp;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import proguard.annotation.KeepClassMembers;

@KeepClassMembers
@Keep
public class OssServiceCppWrapper {
    private static final String TAG = "OssServiceCppWrapper";
    /**
     * ConcurrentHashMap lets entries be added and removed from several threads without outside
     * locking, and it rejects null keys and values.
     */
    private final Map<Integer, String> mRequestIdMap = new ConcurrentHashMap<>();

    private native void nativeOnOssCallback(long j, String str);

    private void onParamsInvalid(String str, String str2, int i, long j) {
    }

    public void cancel(int i) {
    }

    public void download(@NonNull String str, long j) {
    }

    public void upload(@NonNull String str, long j) {
    }
}
