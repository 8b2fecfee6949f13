/*
 * Gathers the header, parameters, device identifiers, and location, cell, Wi-Fi and sensor data
 * for one location request. Fields start null, zero or at fixed default enums, and callers fill
 * them in. The two helpers read from the parameter map.
 */
package com.amap.api.services.support;

import com.autonavi.a.a.a.location.model.LocationProvider2;
import com.autonavi.a.a.a.location.model.LocationSource;
import com.autonavi.a.a.a.location.model.NetworkType2;
import com.autonavi.request.ApiRequest;

public final class RequestParams {
    public ApiRequest.RequestHeader header = new ApiRequest.RequestHeader();
    public ApiRequest.RequestParams params = new ApiRequest.RequestParams();
    public ClientBlock client = new ClientBlock();
    public String license = null;
    public String key = null;
    public String src = null;
    public String adiu = null;
    public String model = null;
    public String os = null;
    public String appName = null;
    public String imeiId = null;
    public String imsi = null;
    /**
     * Returned by getExtra when the smac parameter is absent or malformed.
     */
    public MacAddress defaultWifiInfo = null;
    public String sdkVer = null;
    public String colVer = null;
    public String utdId = null;
    public String sn = null;
    public String oaid = null;

    public NetworkType2 platformField = NetworkType2.Unknown;
    public LocationProvider2 sdkTypeField = LocationProvider2.Hardware;
    public LocationSource channelField = LocationSource.Real;
    /**
     * Coordinates stay 0.0 until a caller sets them.
     */
    public double latitude = 0.0D;
    public double longitude = 0.0D;
    public short gpsType = 0;
    public short gpsSource = 0;
    public short gpsSpeed = 0;
    public short gpsAccuracy = 0;
    public WifiBlock wifiBlock = null;
    public CdmaCellInfo cdmaCell = null;
    public String networkOperator = null;
    public com.autonavi.cells.NewApiCells newApiCells = null;
    public BaseStationBlock baseStation = null;
    public com.autonavi.nbwifi.NbWifis nbWifis = null;
    public com.autonavi.locationpacket.LocationPacketList locationItems = null;
    public CompactLocationContext locationContext = null;
    public com.autonavi.bluetooth.BluetoothList bluetoothDevices = null;
    public LocationBlock locationBlock = null;
    public byte[] encodedData = null;
    public com.autonavi.cells.HistoryCells historyCells = null;
    public String serverIp = null;
    public com.autonavi.a.a.a.location.model.LocationHistory locationHistory = null;
    public SensorFeature sensorFeature;
    public String deviceToken = null;

    public final MacAddress getExtra() {
        // Uses smac only if it is non-empty, exactly 17 characters long and splits into six parts
        // on colons, as in 00:11:22:33:44:55. Anything else, such as 001122334455, falls back to
        // defaultWifiInfo, which may be null.
        String smac = (String) this.params.paramsMap.get("smac");
        if (!CodecUtils.isNotEmpty(smac) || smac.length() != 17 || smac.split(":").length != 6) {
            return this.defaultWifiInfo;
        }
        return new MacAddress(smac);
    }

    public final String getParam(String key, String defaultValue) {
        // Map values are cast to String; a missing or empty value returns defaultValue.
        String temp = (String) this.params.paramsMap.get(key);
        return CodecUtils.isNotEmpty(temp) ? temp : defaultValue;
    }
}
