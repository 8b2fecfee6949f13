/*
 * Wraps an Android Bitmap so native code can read its size, alpha flag and raw pixels; with no
 * bitmap the queries return -1, null or false.
 */
package com.amap.jni.app;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

public class NativeBitmap {
    private Bitmap bitmap = null;
    private boolean needRecycle = false;

    public NativeBitmap(Bitmap bitmap, boolean needRecycle) {
        this.bitmap = bitmap;
        this.needRecycle = needRecycle;
    }

    public int width() {
        if (bitmap == null) return -1;
        return bitmap.getWidth();
    }

    public int height() {
        if (bitmap == null) return -1;
        return bitmap.getHeight();
    }



    /**
     * Copies pixels, in the bitmap's config and row stride, into an array of bufferSize bytes;
     * 100x50 ARGB_8888 with 400 row bytes gives 20000.
     */
    public byte[] getPixelsArray() {
        if (bitmap == null) return null;
        int bufferSize = bufferSize();
        ByteBuffer dataBuffer = ByteBuffer.allocate(bufferSize);
        bitmap.copyPixelsToBuffer(dataBuffer);
        final byte[] data = dataBuffer.array();
        return data;
    }

    public int bufferSize() {
        if (bitmap == null) return -1;

        int rowBytes = bitmap.getRowBytes();
        int height = bitmap.getHeight();
        return rowBytes * height;
    }

    public long createNativeInstance() {
        return nativeCreateInstance();
    }

    // 判断图片是否存在alpha通道
    public boolean hasPreAlpha() {
        if (bitmap != null) {
            return bitmap.hasAlpha();
        }
        return false;
    }

    /**
     * Frees only bitmaps marked needRecycle, then drops the reference so later calls return
     * sentinels.
     */
    public void recycle() {
        if (needRecycle && bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    private native long nativeCreateInstance();
}
