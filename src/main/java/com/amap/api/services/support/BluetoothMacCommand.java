/*
 * Pairs the car-link message command code 6 with a Bluetooth MAC string, and prints both through
 * toString.
 */
package com.amap.api.services.support;

import com.amap.api.services.a.CarLinkMessage;

public final class BluetoothMacCommand extends CarLinkMessage {

    public final String bluetoothMac;

    public BluetoothMacCommand(String str) {
        this.command = 6;
        this.bluetoothMac = str;
    }

    @Override
    public final String toString() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("cmd : ");
        stringBuffer.append(this.command);
        stringBuffer.append("bluetoothMac : ");
        stringBuffer.append(this.bluetoothMac);
        return stringBuffer.toString();
    }
}
