/*
 * Listener notified with a NetworkType when the network state changes.
 */
package com.valdevia.android.network.api;

import com.amap.network.api.support.reachability.NetworkReachabilityImpl.NetworkType;

public interface INetworkStateChangeListener {
    /**
     * 网络状态回调
     *
     * @param networkType networkType
     */
    void networkStateChanged(NetworkType networkType);
}
