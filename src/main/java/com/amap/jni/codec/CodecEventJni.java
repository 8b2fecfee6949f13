/*
 * Forwards codec events from the video recorder service to native code. Each event's code, error
 * code and possibly null message are passed along with the native pointer fixed at construction.
 */
package com.amap.jni.codec;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.amap.media.codec.IVideoRecorderService;
import com.autonavi.minimap.HostKeep;

@Keep
@HostKeep
public class CodecEventJni implements IVideoRecorderService.ICodecEvent {

    private final long mNativePtr;

    public CodecEventJni(long nativePtr) {
        mNativePtr = nativePtr;
    }

    @Override
    public void onEvent(int event, int errorCode, @Nullable String msg) {
        nativeOnEvent(mNativePtr, event, errorCode, msg);
    }

    private native void nativeOnEvent(long nativePtr, int event, int errorCode, String msg);
}
