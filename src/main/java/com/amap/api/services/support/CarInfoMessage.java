package com.amap.api.services.support;

/**
 * Car's description, sent by the car when it connects; command code 2.
 */
public final class CarInfoMessage extends IntValueHolder {
    public final String carName;
    public final String version;
    public final String bluetoothMac;
    public final boolean isCarOwner;
    public final boolean connectBluetooth;
    public final boolean isAccountSame;
    public final int heartBeat;

    public CarInfoMessage(String carName, String version, String bluetoothMac, boolean isCarOwner, boolean connectBluetooth, boolean isAccountSame, int heartBeat) {
        this.value = 2;
        this.carName = carName;
        this.version = version;
        this.bluetoothMac = bluetoothMac;
        this.isCarOwner = isCarOwner;
        this.connectBluetooth = connectBluetooth;
        this.isAccountSame = isAccountSame;
        this.heartBeat = heartBeat;
    }

    @Override
    public final String toString() {
        return "cmd : " + value + "carName : " + carName + "version : " + version + "bluetoothMac : " + bluetoothMac
                + "isCarOwner : " + isCarOwner + "connectBluetooth : " + connectBluetooth + "isAccountSame : " + isAccountSame
                + "heartBeat : " + heartBeat;
    }
}
