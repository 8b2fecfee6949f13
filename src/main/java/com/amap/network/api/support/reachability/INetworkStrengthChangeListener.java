package com.amap.network.api.support.reachability;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMembers;

/**
 * 网络强度改变监听器
 */

@Keep
@KeepClassMembers
public interface INetworkStrengthChangeListener {

    /**
     * 网络强度改变的回调函数
     *
     * @param oldStrength 旧的网络强度
     * @param newStrength 新的网络强度
     */
    void networkStrengthChanged(NetworkStrength oldStrength, NetworkStrength newStrength);

}
