/*
 * Serializable record of device and system details, including system name and version, model,
 * brand, API version, CPU ABI, exposure bounds, two ids and a charging type. The eleven-argument
 * constructor fills it once, and it has only getters. Instances go to the native assembly methods
 * in NDKUtils alongside BatteryInfo and ScreenVideoInfo.
 */
package com.evvemex.csg.lv5.sdk.utils;

import java.io.Serializable;

public class PhoneInfo implements Serializable {
    private String apiVersion;
    /**
     * BatteryInfo also carries a charging type; the two values are stored separately and nothing
     * here keeps them equal.
     */
    private int chargingType;
    private String cpuAbi;
    private String deviceBrand;
    private String deviceIdV2;
    private String deviceModel;
    /**
     * Both exposure bounds are kept as Strings, so any parsing is left to the reader.
     */
    private String exposureHigh;
    private String exposureLow;
    private String id;
    private String systemName;
    private String systemVersion;

    /**
     * Ten of the eleven arguments are Strings, so a swapped pair compiles silently. The order
     * here, system name first and id last, is not the field order.
     */
    public PhoneInfo(String systemName, String systemVersion, String deviceModel, String deviceBrand, String apiVersion, String cpuAbi, String exposureHigh, String exposureLow, String deviceIdV2, int chargingType, String id) {
        this.systemName = systemName;
        this.systemVersion = systemVersion;
        this.deviceModel = deviceModel;
        this.deviceBrand = deviceBrand;
        this.apiVersion = apiVersion;
        this.cpuAbi = cpuAbi;
        this.exposureHigh = exposureHigh;
        this.exposureLow = exposureLow;
        this.deviceIdV2 = deviceIdV2;
        this.chargingType = chargingType;
        this.id = id;
    }

    public String getApiVersion() {
        return this.apiVersion;
    }

    public int getChargingType() {
        return this.chargingType;
    }

    public String getCpuAbi() {
        return this.cpuAbi;
    }

    public String getDeviceBrand() {
        return this.deviceBrand;
    }

    public String getDeviceIdV2() {
        return this.deviceIdV2;
    }

    public String getDeviceModel() {
        return this.deviceModel;
    }

    public String getExposureHigh() {
        return this.exposureHigh;
    }

    public String getExposureLow() {
        return this.exposureLow;
    }

    public String getId() {
        return this.id;
    }

    public String getSystemName() {
        return this.systemName;
    }

    public String getSystemVersion() {
        return this.systemVersion;
    }
}
