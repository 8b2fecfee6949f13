package com.amap.location.sdkh.base.type.bluetooth;

import android.os.SystemClock;

import java.io.Serializable;

/**
 * One Bluetooth scan record. subClassType is expected to be a SUB_CLASS_* value, but the
 * constructor does not check it. Which field group (basic, ble or ibeacon) is filled is up to the
 * caller.
 */
public class AmapBluetooth implements Serializable {
    private static final long serialVersionUID = 1L;
    public static final int SUB_CLASS_BLUE_BASE_TYPE = 0;
    public static final int SUB_CLASS_BLUE_IBEACON_TYPE = 1;
    public static final int SUB_CLASS_BLUE_BLE_TYPE = 2;
    public static final int IBEACON_TYPE = 0x0A;
    // basic
    public String name;                // name
    public long mac;                // mac
    public boolean bonded;            // bonded
    public boolean connected;        // connect state
    public int type;                // device type
    /**
     * rssi and txPower start at 127 and keep it until a reading is assigned, so a stored 127 reads
     * as "not set".
     */
    public int rssi = 127;            // device rssi

    public int txPower = 127;        // device tx power

    // ble
    public int mainDeviceType;        // main device type of ble
    public int subDeviceType;        // subsidiary device type of ble

    // ibeacon
    public int major;                // major for ibeacon
    public int minor;                // minor for ibeacon
    public String uuid;                // uuid for ibeacon

    public byte[] bytes;            // record bytes data
    public double distance;            // distance to ble
    public int subClassType;        // sub class type
    public long systemUtcTime;        // system utc time at creation
    public long systemTickTime;        // system elapsed realtime at creation

    /**
     * Both clocks are read at creation. The UTC time can jump if the wall clock is changed.
     * elapsedRealtime only moves forward and keeps counting through deep sleep, so use
     * systemTickTime for age comparisons.
     */
    public AmapBluetooth(int subClassType) {
        this.subClassType = subClassType;

        systemUtcTime = System.currentTimeMillis();
        systemTickTime = SystemClock.elapsedRealtime();
    }

    @Override
    public String toString() {
        // Leaves out txPower, the iBeacon fields, bytes and distance.
        StringBuilder builder = new StringBuilder();
        builder.append("AmapBluetoothDevice{");
        builder.append("subClassType=").append(subClassType);
        builder.append(", name=").append(name);
        builder.append(", mac=").append(mac);
        builder.append(", bonded=").append(bonded);
        builder.append(", connected=").append(connected);
        builder.append(", type=").append(type);
        builder.append(", rssi=").append(rssi);
        builder.append(", mainDeviceType=").append(mainDeviceType);
        builder.append(", subDeviceType=").append(subDeviceType);
        builder.append(", systemUtcTime=").append(systemUtcTime);
        builder.append(", systemTickTime=").append(systemTickTime);
        builder.append('}');
        return builder.toString();
    }
}
