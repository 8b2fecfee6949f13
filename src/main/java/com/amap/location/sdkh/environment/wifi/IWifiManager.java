package com.amap.location.sdkh.environment.wifi;

import android.os.Looper;

import com.amap.location.sdkh.base.type.wifi.AmapDhcpInfo;
import com.amap.location.sdkh.base.type.wifi.AmapWifi;

import java.util.List;

/**
 * Implemented by WifiProvider, which reads system Wi-Fi state, and AmapWifiManager, which
 * delegates to it. startScan's boolean only means the request was accepted; results come later
 * through the listener.
 */
public interface IWifiManager {

    /**
     * 添加wifi信息变化监听
     *
     * @param listener 
     * @param looper
     * @return 是否成功
     */
    boolean addWifiChangedListener(final AmapWifiListener listener, Looper looper);

    /**
     * 尝试打开wifi扫描
     *
     * @return 是否成功
     */
    boolean enableWifiAlwaysScan();

    /**
     * 获取当前wifi连接信息
     */
    AmapWifi getConnectionInfo();

    /**
     * 获取当前连接wifi的mac地址
     */
    String getConnectionMacAddress();

    /**
     * 获取dhcp信息
     *
     */
    AmapDhcpInfo getDhcpInfo();

    /**
     * 获取扫描结果
     *
     */
    List<AmapWifi> getScanResults();

    /**
     * 获取当前wifi协议标准
     *
     * @return wifi 标准信息，详情参考 ScanResult.WIFI_STANDARD_*
     */
    int getWifiStandard();

    /**
     * 检测是否支持wifi后台扫描
     *
     * @return 是否支持wifi后台扫描
     */
    boolean isScanAlwaysAvailable();

    /**
     * 判断wifi开关状态
     *
     * @return wifi开关状态
     */
    boolean isWifiEnabled();

    /**
     * 移除wifi信息变化监听
     *
     * @param listener 
     * @return 是否成功
     */
    boolean removeWifiChangedListener(final AmapWifiListener listener);

    /**
     * 请求wifi扫描
     *
     * @return 是否成功
     */
    boolean startScan();
}
