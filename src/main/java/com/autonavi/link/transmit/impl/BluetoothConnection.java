package com.autonavi.link.transmit.impl;

import android.bluetooth.BluetoothSocket;

/**
 * The data connection of a link over an accepted or connected Bluetooth socket.
 */
public class BluetoothConnection {
    private final BluetoothSocket mSocket;

    public BluetoothConnection(BluetoothSocket socket) {
        mSocket = socket;
    }
}
