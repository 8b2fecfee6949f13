package com.amap.location.support.signal.wifi;

import com.amap.location.sdkh.base.type.wifi.AmapDhcpInfo;
import com.amap.location.sdkh.base.type.wifi.AmapWifi;
import com.amap.location.sdkh.environment.wifi.AmapWifiListener;
import com.amap.location.support.handler.AmapLooper;

import java.util.List;

/**
 * Wifi state and scans of the location layer.
 */
public interface IWifiManager {
    boolean addWifiChangedListener(AmapWifiListener amapWifiListener, AmapLooper amapLooper);
    boolean enableWifiAlwaysScan();
    AmapWifi getConnectionInfo();
    String getConnectionMacAddress();
    AmapDhcpInfo getDhcpInfo();
    List<AmapWifi> getScanResults();
    int getWifiStandard();
    boolean isScanAlwaysAvailable();
    boolean isWifiEnabled();
    boolean removeWifiChangedListener(AmapWifiListener amapWifiListener);
    boolean startScan();
}
