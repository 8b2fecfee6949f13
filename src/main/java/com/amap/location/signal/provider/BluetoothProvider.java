package com.amap.location.signal.provider;

import android.os.Looper;

import com.amap.location.sdkh.base.type.bluetooth.AmapBluetooth;
import com.amap.location.sdkh.environment.bluetooth.AmapBluetoothListener;
import com.amap.location.sdkh.environment.bluetooth.AmapIBeaconListener;
import com.amap.location.support.handler.AmapLooper;

import java.util.List;

/**
 * The one bluetooth source of the signal layer: the environment layer's provider, with listeners
 * delivered on AmapLoopers.
 */
public class BluetoothProvider {

    private static final BluetoothProvider sInstance = new BluetoothProvider();

    private final com.amap.location.sdkh.environment.bluetooth.BluetoothProvider mProvider =
            new com.amap.location.sdkh.environment.bluetooth.BluetoothProvider();

    public static BluetoothProvider getInstance() {
        return sInstance;
    }

    private static Looper toLooper(AmapLooper looper) {
        return looper == null ? null : (Looper) looper.getAndroidLooperObject();
    }

    public boolean addBluetoothChangedListener(AmapBluetoothListener listener, AmapLooper looper) {
        return mProvider.addBluetoothChangedListener(listener, toLooper(looper));
    }

    public boolean removeBluetoothChangedListener(AmapBluetoothListener listener) {
        return mProvider.removeBluetoothChangedListener(listener);
    }

    public boolean requestIBeaconUpdate(AmapIBeaconListener listener, AmapLooper looper) {
        return mProvider.requestIBeaconUpdate(listener, toLooper(looper));
    }

    public boolean removeIBeaconUpdate(AmapIBeaconListener listener) {
        return mProvider.removeIBeaconUpdate(listener);
    }

    public List<AmapBluetooth> getBondBluetooth() {
        return mProvider.getBondBluetooth();
    }

    public List<AmapBluetooth> getClassicBluetoothNow(int ttl) {
        return mProvider.getClassicBluetoothNow(ttl);
    }

    public List<AmapBluetooth> getIBeaconNow(int ttl) {
        return mProvider.getIBeaconNow(ttl);
    }

    public boolean hasBluetoothPermission() {
        return mProvider.hasBluetoothPermission();
    }

    public boolean isBluetoothEnable() {
        return mProvider.isBluetoothEnable();
    }

    public boolean isBluetoothOn() {
        return mProvider.isBluetoothOn();
    }

    public boolean isSupportBle() {
        return mProvider.isSupportBle();
    }

    public boolean startScan(int type) {
        return mProvider.startScan(type);
    }

    public boolean stopScan(int type) {
        return mProvider.stopScan(type);
    }
}
