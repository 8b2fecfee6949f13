/*
 * Callback contract for Bluetooth scan results; the three source constants are distinct bits, so
 * one listener's getBluetoothType can OR several sources together.
 */
package com.amap.location.sdkh.environment.bluetooth;

import com.amap.location.sdkh.base.type.bluetooth.AmapBluetooth;

import java.util.List;

public interface AmapBluetoothListener {

    // 经典蓝牙
    int SOURCE_CLASSIC_BLUETOOTH_TYPE = 1;

    // 低功耗蓝牙
    int SOURCE_BLE_BLUETOOTH_TYPE = 1 << 1;

    // 已配对蓝牙
    int SOURCE_BOND_BLUETOOTH_TYPE = 1 << 2;

    void onBluetoothChanged(int type, List<AmapBluetooth> scanResults);

    int getBluetoothType();

}
