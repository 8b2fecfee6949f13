/*
 * Bluetooth operations shared by AmapBluetoothManager and the provider it holds through this same
 * interface. They cover paired add and remove calls for change and iBeacon listeners, immediate
 * snapshots, state and permission checks, and starting and stopping scans per source type.
 */
package com.amap.location.sdkh.environment.bluetooth;

import android.os.Looper;

import com.amap.location.sdkh.base.type.bluetooth.AmapBluetooth;

import java.util.List;

public interface IBluetoothManager {

    boolean addBluetoothChangedListener(AmapBluetoothListener listener, Looper looper);

    boolean removeBluetoothChangedListener(AmapBluetoothListener listener);

    List<AmapBluetooth> getBondBluetooth();

    boolean isSupportBle();

    boolean removeIBeaconUpdate(AmapIBeaconListener listener);
    
    List<AmapBluetooth> getIBeaconNow(int timeout);

    boolean requestIBeaconUpdate(AmapIBeaconListener listener, Looper looper);

    List<AmapBluetooth> getClassicBluetoothNow(int timeout);

    boolean isBluetoothEnable();
    
    boolean hasBluetoothPermission();
    
    boolean isBluetoothOn();
    
    boolean startScan(int sourceType);
    
    boolean stopScan(int sourceType);
}
