/*
 * Enumerates signal quality levels, each with an integer code from 0 to 3 and a label matching its
 * constant name.
 */
package com.amap.network.api.support.reachability;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMembers;

@Keep
@KeepClassMembers
public enum NetworkStrength {
    UNKNOWN(0, "UNKNOWN"),
    GOOD(1, "GOOD"),
    WEAK(2, "WEAK"),
    NOT_REACHABLE(3, "NOT_REACHABLE");

    NetworkStrength(int value, String description) {
        this.mValue = value;
        this.mDescription = description;
    }

    private final int mValue;
    private final String mDescription;

    /**
     * Unlike NetworkStatus, every label here equals name().
     */
    public String description() {
        return mDescription;
    }

    public int value() {
        return mValue;
    }

}
