/*
 * Callback that the device-data calls in MDCCenterWrapper receive, delivering a string; the keep
 * annotations stop shrinking from dropping or renaming it.
 */
package com.amap.bundle.mdc.api;

import androidx.annotation.Keep;

import proguard.annotation.KeepClassMembers;

@KeepClassMembers
@Keep
public interface MDCCallback {
    void callback(String str);
}
