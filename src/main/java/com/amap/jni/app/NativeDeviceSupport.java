/*
 * Device facts for native code, handed to nativeCreateDevice by InterfaceAppImpl: display size and
 * density come from the DisplayMetrics fetched once in the constructor, while total and free space
 * of the data directory are queried on each call.
 */
package com.amap.jni.app;

import android.content.Context;
import android.os.Environment;
import android.util.DisplayMetrics;

import java.io.File;

public class NativeDeviceSupport {

    private Context appContext = null;
    private DisplayMetrics mDisplayMetrics = null;
    private final File mDataDir;
    private long nativeShadow;

    public NativeDeviceSupport(Context context) {
        appContext = context;
        mDisplayMetrics = appContext.getResources().getDisplayMetrics();
        mDataDir = Environment.getDataDirectory();
    }

    public int getHeightPixels () {
        return mDisplayMetrics.heightPixels;
    }

    public int getWidthPixels () {
        return mDisplayMetrics.widthPixels;
    }

    public float getDensity () {
        return mDisplayMetrics.density;
    }

    /**
     * Both size methods return bytes, and File reports 0 when the path names no partition.
     */
    public long getTotalSize() {
        return mDataDir == null ? 0 : mDataDir.getTotalSpace();
    }

    public long getFreeSize() {
        return mDataDir == null ? 0 : mDataDir.getFreeSpace();
    }
}
