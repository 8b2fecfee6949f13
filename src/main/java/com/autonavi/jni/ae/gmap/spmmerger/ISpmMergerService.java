/*
 * Contract for reporting block exposures, control hits and custom hits, each by name with string
 * key-value data. Keep annotations keep its members from being removed or renamed.
 */
package com.autonavi.jni.ae.gmap.spmmerger;

import java.util.Map;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMembers;

@Keep
@KeepClassMembers
public interface ISpmMergerService {
    
    void blockExposure(String name, Map<String, String> extraInfo);

    void controlHit(String name, Map<String, String> params);

    void customHit(String name, Map<String, String> params);
}
