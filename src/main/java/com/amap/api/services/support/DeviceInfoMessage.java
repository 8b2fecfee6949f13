package com.amap.api.services.support;

/**
 * Message of the car link with command code 1.
 */
public final class DeviceInfoMessage extends IntValueHolder {
    public final String phoneName;
    public final String version;
    public final String bluetoothMac;
    public final String bluetoothName;
    public final String imei;
    public final boolean loginStatus;
    public final String loginAccount;

    public DeviceInfoMessage(String phoneName, String version, String bluetoothMac, String bluetoothName, String imei, boolean loginStatus, String loginAccount) {
        this.value = 1;
        this.phoneName = phoneName;
        this.version = version;
        this.bluetoothMac = bluetoothMac;
        this.bluetoothName = bluetoothName;
        this.imei = imei;
        this.loginStatus = loginStatus;
        this.loginAccount = loginAccount;
    }
}
