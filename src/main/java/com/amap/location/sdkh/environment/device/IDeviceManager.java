package com.amap.location.sdkh.environment.device;

import android.os.Looper;

/**
 * Queries and state-change registration for device and network state; the fine type combines the
 * coarse type with the telephony network type.
 */
public interface IDeviceManager {
    /**
     * 获取当前粗略网络类型
     *
     * @return 0：未知 1：移动网络 2：WIFI
     */
    int getNetworkCoarseType();

    /**
     * 获取当前网络类型
     * getNetworkCoarseType+getNetworkType
     * @return 10：默认，其他类型 11："1G" 12："2G" 13："3G" 14："4G" 15："5G" 16: "6G" 17: "其他移动网络", 20: "WIFI"
     */
    int getNetworkFineType();

    /**
     * 获取运营商定义的网络类型
     */
    int getNetworkType();

    /**
     * 返回前台: ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND(100)
     * 返回后台：ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE(300)
     */
    int getProcessImportance();

    /**
     * Returns false if the query throws.
     */
    boolean isActiveNetworkMetered();

    boolean isAirplaneModeOn();

    /**
     * True only for 1G or 2G mobile networks.
     */
    boolean isBadNetwork();

    /**
     * 判断定位是否处于受限状态
     */
    boolean isLocationDim();

    boolean isLocationOn();

    boolean isScreenOn();

    /**
     * Returns true if at least one system registration succeeded.
     */
    boolean addStatusListener(DeviceListener listener, Looper looper);

    boolean removeStatusListener(DeviceListener listener);
}
