package com.amap.api.services.support;

/**
 * Message of the car link with command code 6.
 */
public final class BluetoothPeerMessage extends IntValueHolder {
    public final String peerBtMac;

    public BluetoothPeerMessage(String peerBtMac) {
        this.value = 6;
        this.peerBtMac = peerBtMac;
    }
}
