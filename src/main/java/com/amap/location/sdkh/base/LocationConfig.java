/*
 * Holds the identity of the product, host app and device as public mutable fields with empty or
 * sentinel defaults, and turns them into a flat JSON string. The nested ProductType and
 * ProductMode classes hold the byte codes meant for productType and productMode. LocationGlobal
 * keeps one shared instance of this class.
 */
package com.amap.location.sdkh.base;

import org.json.JSONObject;

public class LocationConfig {
    public String perAdiu = "";          //永久标识符
    public String perTid = "";           //SDK设备TID
    public String perOaid = "";          //OAID信息
    /**
     * Defaults to ProductType.UNKNOWN.
     */
    public byte productType = -1;      //产品品类
    /**
     * Defaults to ProductMode.FULL.
     */
    public byte productMode = 1;       //产品模式
    public boolean productDebug = false; //产品调试模型
    public String productVersionName = "";
    public String productApsLicense = "";
    public String productOpenKey = "";
    public String appVersionName = "";
    public String appVersionCode = "";
    public String appVersionName1 = "";
    public String appName = "";
    public String appLabelName = "";
    public String appProcessName = "";
    public boolean appResident = false;
    public boolean appSystemWhiteList = false;
    /**
     * Stays -1 until assigned, and toJsonStr does not write it.
     */
    public int pid = -1;
    public String deviceUUID = "";
    public String deviceImsi = "";
    public String deviceSerialNum = "";
    public int deviceType = 0;
    public String deviceModel = "";
    public String deviceManufacturer = "";
    public String deviceBrand = "";
    public int deviceOsVersionCode = 0;
    public String deviceOsVersionName = "";
    public String deviceMac = "";

    /**
     * Writes each field except pid under a key equal to the field name, so a reader looks up, for
     * example, "deviceModel". Byte codes come out as plain numbers, for example productType -1
     * when it is unset.
     */
    public String toJsonStr() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("perAdiu", perAdiu);
            jsonObject.put("perTid", perTid);
            jsonObject.put("perOaid", perOaid);

            jsonObject.put("productType", productType);
            jsonObject.put("productMode", productMode);
            jsonObject.put("productDebug", productDebug);
            jsonObject.put("productVersionName", productVersionName);
            jsonObject.put("productApsLicense", productApsLicense);
            jsonObject.put("productOpenKey", productOpenKey);

            jsonObject.put("appVersionName", appVersionName);
            jsonObject.put("appVersionCode", appVersionCode);
            jsonObject.put("appVersionName1", appVersionName1);
            jsonObject.put("appName", appName);
            jsonObject.put("appLabelName", appLabelName);
            jsonObject.put("appProcessName", appProcessName);
            jsonObject.put("appResident", appResident);
            jsonObject.put("appSystemWhiteList", appSystemWhiteList);

            jsonObject.put("deviceUUID", deviceUUID);
            jsonObject.put("deviceImsi", deviceImsi);
            jsonObject.put("deviceSerialNum", deviceSerialNum);
            jsonObject.put("deviceType", deviceType);
            jsonObject.put("deviceModel", deviceModel);
            jsonObject.put("deviceManufacturer", deviceManufacturer);
            jsonObject.put("deviceBrand", deviceBrand);
            jsonObject.put("deviceOsVersionCode", deviceOsVersionCode);
            jsonObject.put("deviceOsVersionName", deviceOsVersionName);
            jsonObject.put("deviceMac", deviceMac);
        } catch (Exception e) {
        }
        // A JSONException from put is swallowed, so the string holds only the keys written before
        // the failure. A field set to null is left out, because put with a null value removes the
        // key; otherwise all 27 keys appear.
        return jsonObject.toString();
    }

    /**
     * Byte codes for LocationConfig.productType; UNKNOWN (-1) is the field's default.
     */
    public static class ProductType {
        public final static byte AMS = 9;
        public final static byte GXD_SDK = 10;
        public final static byte RAVELLER_SDK = 11;
        public final static byte CLOUD_SDK = 8;
        public final static byte NLP_SDK = 7;
        public final static byte OPEN_SDK_BASEON = 6;
        public final static byte SDK_MANU = 5;
        public final static byte OPEN_SDK = 4;
        public final static byte SDK_AUTO = 3;
        public final static byte NLP = 2;
        public final static byte FLP = 1;
        public final static byte SDK_AMAP = 0;
        public final static byte UNKNOWN = -1;
    }

    /**
     * Byte codes for LocationConfig.productMode; FULL (1) is the field's default.
     */
    public static class ProductMode {
        public final static byte FULL = 1;
        public final static byte LIGHT = 2;
        public final static byte MINI = 3;
        public final static byte UNKNOW = 0;           //未知
    }
}
