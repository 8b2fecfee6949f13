/*
 * Holds a current time and the sunrise and sunset times as long values.
 */
package com.autonavi.jni.ae.gmap.sunshine;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMembers;

@Keep
@KeepClassMembers
public class SunshineInfo {
    public long mCurTime;
    public long mSunRiseTime;
    public long mSunSetTime;
}
