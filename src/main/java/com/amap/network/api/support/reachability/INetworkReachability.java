package com.amap.network.api.support.reachability;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMembers;

/**
 * 网络状态
 * <p>
 * 网络状态分类，{@link NetworkStatus}
 */
@Keep
@KeepClassMembers
public interface INetworkReachability {

    /**
     * 监听网络状态改变
     *
     * @param listener 状态改变监听器
     */
    void addNetworkStatusChangeListener(INetworkStatusChangeListener listener);

    /**
     * 移除网络状态监听
     *
     * @param listener 状态监听器
     */
    void removeNetworkStatusChangeListener(INetworkStatusChangeListener listener);

    /**
     * 监听网络强度改变
     *
     * @param listener 强度改变监听器
     */
    void addNetworkStrengthChangeListener(INetworkStrengthChangeListener listener);

    /**
     * 移除网络强度监听
     *
     * @param listener 强度监听器
     */
    void removeNetworkStrengthChangeListener(INetworkStrengthChangeListener listener);

    /**
     * 获取当前网络状态
     *
     * @return 当前网络状态
     */
    NetworkStatus getNetworkStatus();

    /**
     * 获取当前网络强度
     *
     * @return 当前网络强度
     */
    NetworkStrength getNetworkStrength();

    /**
     * 是否有网络
     *
     * @return 是否有网络
     */
    boolean isReachable();

    /**
     * 是否Wi-Fi有网络
     *
     * @return 是否Wi-Fi有网络
     */
    boolean isWifiReachable();

}
