package com.amap.network.api.support.reachability;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMembers;

/**
 * 网络状态改变监听器
 */
@Keep
@KeepClassMembers
public interface INetworkStatusChangeListener {

    /**
     * 网络状态改变的回调函数
     *
     * @param oldStatus 旧状态
     * @param newStatus 新状态
     */
    void networkStatusChanged(NetworkStatus oldStatus, NetworkStatus newStatus);

}
