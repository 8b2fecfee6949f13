package com.amap.location.sdkh.environment.wifi;

import com.amap.location.sdkh.base.type.wifi.AmapWifi;

import java.util.List;

/**
 * wifi信息变化监听
 */
public interface AmapWifiListener {
    /**
     * wifi信息更新回调
     *
     * @param updateWifiInfo 是否是新的扫描结果
     */
    void onWifiInfoChanged(List<AmapWifi> wifis, boolean updateWifiInfo);
}
