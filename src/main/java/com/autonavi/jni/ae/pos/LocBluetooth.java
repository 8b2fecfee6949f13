package com.autonavi.jni.ae.pos;

import java.io.Serializable;

/**
 * Serializable batch of Bluetooth device records, with a count and a tick timestamp.
 */
public class LocBluetooth implements Serializable {
    public LocBluetoothObj[] bluetoothList;
    /**
     * Starts at 0 and is set apart from the array.
     */
    public int bluetoothListCnt = 0;
    public long tickTime;
}
