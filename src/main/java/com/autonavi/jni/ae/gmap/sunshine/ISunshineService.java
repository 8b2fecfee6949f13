/*
 * Contract that fills or returns a SunshineInfo for a longitude, latitude and time. Keep
 * annotations keep its members from being removed or renamed.
 */
package com.autonavi.jni.ae.gmap.sunshine;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMembers;

@Keep
@KeepClassMembers
public interface ISunshineService {
    SunshineInfo getSunshineInfo(double longitude,
                                 double atitude,
                                 long time,
                                 SunshineInfo info);
}
