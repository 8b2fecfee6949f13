/*
 * The constructor only creates local status and strength values set to UNKNOWN and keeps no state.
 */
package com.amap.api.services.a;

import com.amap.network.api.support.reachability.NetworkStatus;
import com.amap.network.api.support.reachability.NetworkStrength;

public final class gn {
    public gn() {
        NetworkStatus status = NetworkStatus.UNKNOWN;
        NetworkStrength strength = NetworkStrength.UNKNOWN;
    }
}
