package com.autonavi.minimap.ajx3.app;

import com.amap.jni.app.NativeBitmap;

/**
 * The engine's callback of one web image request: the engine creates it with its own pointer and
 * each answer is handed back to it.
 */
public class WebImageLoaderCallback {
    private final long mNativePtr;

    public WebImageLoaderCallback(long nativePtr) {
        mNativePtr = nativePtr;
    }

    public void onSuccess(NativeBitmap bitmap, float scale) {
        nativeOnSuccess(mNativePtr, bitmap, scale);
    }

    public void onFailed(String message) {
        nativeOnFailed(mNativePtr, message);
    }

    public void onCancel() {
        nativeOnCancel(mNativePtr);
    }

    private native void nativeOnSuccess(long ptr, NativeBitmap bitmap, float scale);

    private native void nativeOnFailed(long ptr, String message);

    private native void nativeOnCancel(long ptr);
}
