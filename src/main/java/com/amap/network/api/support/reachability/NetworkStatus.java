/*
 * Enumerates reachability states, each pairing an integer code with a text label; codes run from
 * -1 to 5 but do not rank speed, since WIFI is 4 and 5G is 5.
 */
package com.amap.network.api.support.reachability;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMembers;

/**
 * The ProGuard keep annotations stop shrinking from removing or renaming the enum and its members.
 */
@Keep
@KeepClassMembers
public enum NetworkStatus {
    UNKNOWN(-1, "UNKNOWN"),
    NOT_REACHABLE(0, "NOT_REACHABLE"),
    G2(1, "2G"),
    G3(2, "3G"),
    G4(3, "4G"),
    WIFI(4, "WIFI"),
    G5(5, "5G");

    NetworkStatus(int value, String description) {
        this.mValue = value;
        this.mDescription = description;
    }

    private final int mValue;
    private final String mDescription;

    public String description() {
        return mDescription;
    }

    public int value() {
        return mValue;
    }
}
