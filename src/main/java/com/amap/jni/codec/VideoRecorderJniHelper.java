/*
 * Static helpers marked to be kept by the shrinker. Two of them wrap a native pointer in a new
 * callback adapter on each call. getInstance looks up the recorder service from the bundle service
 * manager by its interface class.
 */
package com.amap.jni.codec;

import com.amap.api.services.support.BundleServiceManager;
import com.amap.media.codec.IVideoRecorderService;
import com.autonavi.minimap.HostKeep;

import proguard.annotation.Keep;

@HostKeep
@Keep
public class VideoRecorderJniHelper {

    public static IVideoRecorderService.ICodecEvent createCodecEventJni(long nativePtr) {
        return new CodecEventJni(nativePtr);
    }

    public static IVideoRecorderService.ICodecInputRequest createCodecInputRequestJni(long nativePtr) {
        return new CodecInputRequestJni(nativePtr);
    }

    public static IVideoRecorderService getInstance() {
        return BundleServiceManager.Holder.INSTANCE.getBundleService(IVideoRecorderService.class);
    }

}
