/*
 * Callback set that NativeLocationRequst.init hands to nativeInit with the engine config. Most
 * methods are void notifications or onRequest* switches taking an open or start flag, and four of
 * them add a period and an isRevMax flag. Four methods return values: getLastKnownLocation,
 * laneLndsDataEncode, aosEncryptBinary and aosEncrypt.
 */
package com.amap.location.sdkh.jni;

import com.amap.location.sdkh.base.LocationParam;
import com.amap.location.sdkh.base.type.location.AmapLocation;
import com.amap.location.sdkh.base.type.location.AmapLocationMatch;

public interface INativeLocationCallback {
    void onDiffDataFeedback(int diffType);

    void onNotifyHDArea(boolean insideHDArea);

    void onGnssLoss(String info);

    void onCommonInfoReport(String key, long start, long end, byte[] followInfo, String reportMessage);

    void onRequestSensor(boolean open, int[] types);

    void onRequestWifi(boolean open, int period, boolean isRevMax);

    void onRequestCell(boolean open, int period, boolean isRevMax);

    void onRequestAudioData(boolean open);

    void onRequestGnss(boolean open);

    void onRequestNmea(boolean open);

    void onRequestMeasurement(boolean open);

    void onRequestSatellite(boolean open);

    void onRequestPassiveGnss(boolean open);

    /**
     * Same shape as the Wi-Fi and cell requests, plus uuidArray for the iBeacon UUIDs to include.
     */
    void onRequestIBeacon(boolean open, int period, boolean isRevMax, String[] uuidArray);

    void onRequestClassicBluetooth(boolean open, int period, boolean isRevMax);

    void onRequestSysloc(boolean open);

    /**
     * Unlike the other requests, the start flag comes last here. providerName together with its
     * LocationParam selects what to start or stop.
     */
    void onRequestLocator(String providerName, LocationParam param, boolean start);

    void onRequestDiffData(int type, boolean start);

    void onBaseLocationChanged(AmapLocation location);

    void onNetworkLocationChanged(AmapLocation location);

    void onMatchLocationChanged(AmapLocationMatch location);

    void onPcdChange(int reqType, int resType, int source);

    AmapLocation getLastKnownLocation(String strategy);

    void onUnderParkInfoUsed(boolean isUsed);

    void onLndsInfoUpdate(int type, byte[] value1);

    byte[] laneLndsDataEncode(byte[] decryptByte);

    void onPosPerceptionChanged(int i, int pdrTag, String infoFrom, String infoTo, int data1);

    byte[] aosEncryptBinary(byte[] binParam);

    String aosEncrypt(String data);
}
