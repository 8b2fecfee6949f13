/*
 * Passes a temporary directory path to native code, silently skipping null or empty paths.
 */
package com.amap.jni.app;

import android.text.TextUtils;

public class NDSSqlite {
    private static final String TAG = "NDSSqlite";

    public static void setTempDir(String path) {
        if (!TextUtils.isEmpty(path)) {
            nativeSetTempDir(path);
        }
    }

    private static native void nativeSetTempDir(String dir);
}
