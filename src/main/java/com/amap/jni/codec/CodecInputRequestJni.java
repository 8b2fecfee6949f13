/*
 * Forwards the recorder service's surface-ready callback to native code. The call passes the
 * native pointer fixed at construction, the error code and the Surface, which may be null.
 */
package com.amap.jni.codec;

import android.view.Surface;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.amap.media.codec.IVideoRecorderService;
import com.autonavi.minimap.HostKeep;

@Keep
@HostKeep
public class CodecInputRequestJni implements IVideoRecorderService.ICodecInputRequest {
    private final long mNativePtr;

    public CodecInputRequestJni(long nativePtr) {
        mNativePtr = nativePtr;
    }

    @Override
    public void onSurfaceReady(int errorCode, @Nullable Surface surface) {
        nativeOnSurfaceReady(mNativePtr, errorCode, surface);
    }

    private native void nativeOnSurfaceReady(long nativePtr, int errorCode, Surface surface);
}
