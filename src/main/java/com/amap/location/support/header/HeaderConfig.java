package com.amap.location.support.header;

import android.os.Build;

import com.amap.location.sdkh.base.LocationConfig;
import com.amap.location.sdkh.base.LocationGlobal;

/**
 * The product and device values that go into every request header of the location layer, read
 * from the location configuration the host filled in.
 */
public class HeaderConfig {

    private static LocationConfig config() {
        return LocationGlobal.getConfig();
    }

    /**
     * The product category (0 the map app; other values other products).
     */
    public static int getProductId() {
        return config().productType;
    }

    public static String getProductVersion() {
        return config().productVersionName;
    }

    public static String getVersionName() {
        return config().appVersionName;
    }

    public static String getLicense() {
        return config().productApsLicense;
    }

    public static String getMapkey() {
        return config().productOpenKey;
    }

    public static String getAdiu() {
        return config().perAdiu;
    }

    public static String getDiv() {
        return config().appVersionCode;
    }

    public static String getDic() {
        return config().appName;
    }

    public static String getCollVersion() {
        return config().productVersionName;
    }

    public static String getProcessName() {
        return config().appProcessName;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getDeviceMode() {
        return Build.MODEL;
    }

    public static int getSystemVersionInt() {
        return Build.VERSION.SDK_INT;
    }

    public static String getAdCode() {
        return LocationGlobal.getAdcode();
    }
}
