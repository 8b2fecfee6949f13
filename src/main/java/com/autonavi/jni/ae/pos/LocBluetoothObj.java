package com.autonavi.jni.ae.pos;

import com.amap.location.sdkh.base.type.bluetooth.AmapBluetooth;

/**
 * Flat Bluetooth device record with public fields, built by a static factory from a scanned-device
 * object. The factory copies the source fields one to one and adds the caller's type.
 */
public class LocBluetoothObj {
    public boolean hasPair = false;
    public long id;
    public boolean isConnected = false;
    public String name;
    public int rssi;
    public long tickTime;
    public int type;
    public long utcTime;

    /**
     * Returns a new instance on each call. The source mac becomes id, connected becomes
     * isConnected, bonded becomes hasPair, and the system UTC and tick times are copied across. A
     * null source throws NullPointerException on the first field read.
     */
    public static LocBluetoothObj transAMapBluetooth(AmapBluetooth amapBluetooth, int type) {
        LocBluetoothObj locBluetoothObj = new LocBluetoothObj();
        locBluetoothObj.name = amapBluetooth.name;
        locBluetoothObj.type = type;
        locBluetoothObj.id = amapBluetooth.mac;
        locBluetoothObj.rssi = amapBluetooth.rssi;
        locBluetoothObj.utcTime = amapBluetooth.systemUtcTime;
        locBluetoothObj.tickTime = amapBluetooth.systemTickTime;
        locBluetoothObj.isConnected = amapBluetooth.connected;
        locBluetoothObj.hasPair = amapBluetooth.bonded;
        return locBluetoothObj;
    }
}
