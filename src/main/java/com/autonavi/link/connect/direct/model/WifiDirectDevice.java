package com.autonavi.link.connect.direct.model;

import android.net.wifi.p2p.WifiP2pDevice;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A Wi-Fi Direct peer of the link: its P2P name and address, the kind of device its name tells
 * (deviceType), the name to show, its feature code and group password, and what the heartbeat
 * handshake tells of it (connection id, model, link version). Kept in the connect history as
 * getDeviceString, sent in the handshake as getHandShakeString.
 */
public class WifiDirectDevice {
    public String deviceName;
    public String deviceAddress;
    public int status;
    public int deviceType;
    public String displayName;
    public String featureCode;
    public String password;
    public String connectionId;
    public String model;
    public String version;

    public static WifiDirectDevice getInstanceFromWifiP2pDevice(WifiP2pDevice p2pDevice) {
        WifiDirectDevice device = new WifiDirectDevice();
        device.deviceName = p2pDevice.deviceName;
        device.deviceAddress = p2pDevice.deviceAddress;
        device.status = p2pDevice.status;
        return device;
    }

    public static String getDeviceString(WifiDirectDevice device) {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("deviceName", device.deviceName);
            json.putOpt("deviceAddress", device.deviceAddress);
            json.put("deviceType", device.deviceType);
            json.putOpt("displayName", device.displayName);
            json.putOpt("featureCode", device.featureCode);
            json.putOpt("password", device.password);
        } catch (JSONException e) {
            // only strings and numbers are put
        }
        return json.toString();
    }

    /** The device of a getDeviceString text; an unreadable text gives an empty device. */
    public static WifiDirectDevice getInstanceFromString(String text) {
        WifiDirectDevice device = new WifiDirectDevice();
        JSONObject json = parse(text);
        device.deviceName = json.optString("deviceName", null);
        device.deviceAddress = json.optString("deviceAddress", null);
        device.deviceType = json.optInt("deviceType");
        device.displayName = json.optString("displayName", null);
        device.featureCode = json.optString("featureCode", null);
        device.password = json.optString("password", null);
        return device;
    }

    public static String getHandShakeString(WifiDirectDevice device) {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("connectionId", device.connectionId);
            json.putOpt("model", device.model);
            json.putOpt("version", device.version);
            json.putOpt("deviceName", device.deviceName);
        } catch (JSONException e) {
            // only strings are put
        }
        return json.toString();
    }

    public static WifiDirectDevice getInstanceFromHandShakeString(String text) {
        WifiDirectDevice device = new WifiDirectDevice();
        JSONObject json = parse(text);
        device.connectionId = json.optString("connectionId", null);
        device.model = json.optString("model", null);
        device.version = json.optString("version", null);
        device.deviceName = json.optString("deviceName", null);
        return device;
    }

    private static JSONObject parse(String text) {
        try {
            return new JSONObject(text);
        } catch (JSONException | NullPointerException e) {
            return new JSONObject();
        }
    }
}
