/*
 * Mutable record of app, device and connection details, such as HTTP address, socket port and
 * connection id. The nested DeviceInfo is created with each instance, so setDeviceInfo can write
 * into it directly.
 */
package com.autonavi.link.connect.model;

public class JsonInfo {
    public String appId;
    public String appName;
    public String SDKVersion;
    public String appVersion;
    public DeviceInfo deviceInfo = new DeviceInfo();
    public String[] HTTP;
    public String httpIP;
    public String httpPort;
    public String[] WIFI;
    public String[] Bluetooth;
    public String deviceName;
    public String connectionId;
	public String socketPort;

	public void setDeviceInfo(String deviceId, String deviceName, String factoryName, String osVersion, boolean isRoot) {
        deviceInfo.deviceId = deviceId;
        deviceInfo.deviceName = deviceName;
        deviceInfo.factoryName = factoryName;
        deviceInfo.osVersion = osVersion;
        // String concatenation turns the boolean into "true" or "false", because DeviceInfo holds
        // only text.
        deviceInfo.isRoot = isRoot + "";
    }

    public boolean isAndroid;
}
