/*
 * Holds process-wide static SDK identifiers and reports engine build and version details. The
 * product id setter also pushes the value into RequestConfig and the CynetiaNetworkHelper
 * singleton, so request code sees it after one call. Each identifier reads null until its setter
 * has run.
 */
package com.cynetia.solution.service.interfaces.attribute;

import com.amap.api.services.a.EngineBuildType;
import com.autonavi.ae.gmap.AMapController;
import com.cynetia.navisdk.jni.CynetiaNetworkHelper;
import com.cynetia.solution.network.request.RequestConfig;

/**
 * description：获取SDK相关信息
 */
public class SDKInfo {
    private static String apiKey;
    private static String driverId;
    private static String cProductId;

    public static String getApiKey() {
        return apiKey;
    }

    public static void setApiKey(String apiKey) {
        SDKInfo.apiKey = apiKey;
    }

    public static String getDriverId() {
        return driverId;
    }

    public static void setDriverId(String driverId) {
        SDKInfo.driverId = driverId;
    }

    public static String getCpPoductId() {
        return cProductId;
    }

    public static void setProductId(String cProductId){
        SDKInfo.cProductId = cProductId;
        RequestConfig.cpProductId = cProductId;
        CynetiaNetworkHelper.getInstance().setCpProductId(cProductId);
    }

    public static int getEngineBuildTypeCode() {
        return EngineBuildType.CODE;
    }

    public static String getEngineBuildType() {
        // Mapping: 0 gives release, 3 gives performance, and 2 or any other code gives debug.
        switch (EngineBuildType.CODE) {
            case 0:
                return "release";
            case 2:
            default:
                return "debug";
            case 3:
                return "performance";
        }
    }

    public static String getEngineVersion() {
        return AMapController.getMapEngineVersion();
    }

    /**
     * A fixed string in code, not read from the engine.
     */
    public static String getSdkVersionInfo() {
        return "6.2.4-100661";
    }
}
