package com.amap.location.signal.impl.util;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;

import com.amap.location.sdkh.base.type.TypeConverter;
import com.amap.location.sdkh.base.type.wifi.AmapWifi;

import java.util.List;

/**
 * System wifi records to the location layer's AmapWifi.
 */
public class WifiConverter {

    /**
     * @return the connected access point, or null when not connected
     */
    public static AmapWifi toAmapWifi(WifiInfo info) {
        return TypeConverter.convertWifiInfo(info);
    }

    public static List<AmapWifi> toAmapWifiList(List<ScanResult> scanResults) {
        return TypeConverter.convertScanResults(scanResults);
    }
}
