/*
 * Declares one method that is given a NativeRegionCallback; ProGuard annotations keep the
 * interface and its members.
 */
package com.amap.jni.app.locale;

import com.amap.jni.app.locale.cpp.NativeRegionCallback;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMembers;

@Keep
@KeepClassMembers
public interface ILocalizedService {
    void requestRegion(final NativeRegionCallback callback);
}
