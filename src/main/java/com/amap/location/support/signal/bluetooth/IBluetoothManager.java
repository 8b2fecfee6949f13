package com.amap.location.support.signal.bluetooth;

import com.amap.location.sdkh.base.type.bluetooth.AmapBluetooth;
import com.amap.location.sdkh.environment.bluetooth.AmapBluetoothListener;
import com.amap.location.sdkh.environment.bluetooth.AmapIBeaconListener;
import com.amap.location.support.handler.AmapLooper;

import java.util.List;

/**
 * Bluetooth state and scans of the location layer.
 */
public interface IBluetoothManager {
    boolean addBluetoothChangedListener(AmapBluetoothListener listener, AmapLooper looper);
    List<AmapBluetooth> getBondBluetooth();
    List<AmapBluetooth> getClassicBluetoothNow(int expiredTime);
    List<AmapBluetooth> getIBeaconNow(int expiredTime);
    boolean hasBluetoothPermission();
    boolean isBluetoothEnable();
    boolean isBluetoothOn();
    boolean isSupportBle();
    boolean removeBluetoothChangedListener(AmapBluetoothListener listener);
    boolean removeIBeaconUpdate(AmapIBeaconListener listener);
    boolean requestIBeaconUpdate(AmapIBeaconListener listener, AmapLooper looper);
    boolean startScan(int scanType);
    boolean stopScan(int scanType);
}
