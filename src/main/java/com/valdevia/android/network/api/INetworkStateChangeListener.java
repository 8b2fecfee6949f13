package com.valdevia.android.network.api;

/**
 * Notified when the network type changes; register it with INetworkService.
 */
public interface INetworkStateChangeListener {
    /**
     * 网络状态回调
     *
     * @param networkType networkType
     */
    void networkStateChanged(NetworkType networkType);
}
