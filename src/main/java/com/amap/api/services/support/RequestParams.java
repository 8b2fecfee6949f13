package com.amap.api.services.support;

import com.autonavi.a.a.a.location.model.LocationProvider2;
import com.autonavi.a.a.a.location.model.LocationSource;
import com.autonavi.a.a.a.location.model.NetworkType2;
import com.autonavi.location.sdk.core.protocol.model.request.parts.RequestExtras;
import com.autonavi.request.RequestHeader;

/**
 * Mutable holder for one location request. Most fields start null or zero and are filled in by the
 * caller.
 */
public final class RequestParams {
    public RequestHeader sensorCollector = new RequestHeader();
    public RequestExtras extras = new RequestExtras();
    public ClientBlock networkInfo = new ClientBlock();
    public String deviceName = null;
    public String deviceModel = null;
    public String osVersion = null;
    public String appVersion = null;
    public String sdkVersion = null;
    public String channel = null;
    public String carrier = null;
    public String networkType = null;
    public String screenSize = null;
    public MacAddress defaultWifiInfo = null;
    public String userId = null;
    public String token = null;
    public String bssid = null;
    public String ssid = null;
    public String locale = null;

    /**
     * Defaults apply until set: unknown network, hardware provider, real data.
     */
    public NetworkType2 deviceType = NetworkType2.Unknown;
    public LocationProvider2 sourceType = LocationProvider2.Hardware;
    public LocationSource dataMode = LocationSource.Real;
    /**
     * 0.0, 0.0 is also the default, so an unset position cannot be told apart from a fix at that
     * point.
     */
    public double latitude = 0.0D;
    public double longitude = 0.0D;
    public short accuracyLevel = 0;
    public short signalLevel = 0;
    public short batteryLevel = 0;
    public short storageLevel = 0;
    public WifiBlock cellInfo = null;
    public CdmaCellInfo wifiScanInfo = null;
    public String extraInfo = null;
    public com.autonavi.cells.NewApiCells gpsInfo = null;
    public BaseStationBlock sensorInfo = null;
    public com.autonavi.nbwifi.NbWifis bluetoothInfo = null;
    public com.autonavi.locationpacket.LocationPacketList magneticInfo = null;
    public LocationContext2 motionInfo = null;
    public com.autonavi.bluetooth.BluetoothList rawInfo = null;
    public LocationBlock trackInfo = null;
    public byte[] encryptedBlob = null;
    public com.autonavi.cells.HistoryCells fingerprint = null;
    public String sequenceId = null;
    public com.autonavi.a.a.a.location.model.LocationHistory appInfo = null;
    public SensorFeature sessionParams;
    public String referrer = null;

    /**
     * An "smac" extra wins only if it is 17 characters with six ':'-separated parts, e.g.
     * "aa:bb:cc:dd:ee:ff". Otherwise defaultWifiInfo, which may be null, is returned.
     */
    public final MacAddress getWifiInfo() {
        String smac = (String) this.extras.paramsMap.get("smac");
        if (!CodecUtils.isNotEmpty(smac) || smac.length() != 17 || smac.split(":").length != 6) {
            return this.defaultWifiInfo;
        }
        return new MacAddress(smac);
    }

    /**
     * A non-String value under the key throws ClassCastException. Values that fail
     * CodecUtils.isNotEmpty fall back to defaultValue.
     */
    public final String getExtraOrDefault(String key, String defaultValue) {
        String temp = (String) this.extras.paramsMap.get(key);
        return CodecUtils.isNotEmpty(temp) ? temp : defaultValue;
    }
}
