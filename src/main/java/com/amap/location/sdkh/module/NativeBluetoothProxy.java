package com.amap.location.sdkh.module;

import com.amap.location.sdkh.base.LocationContext;
import com.amap.location.sdkh.base.common.workthread.WorkLooper;
import com.amap.location.sdkh.base.type.bluetooth.AmapBluetooth;
import com.amap.location.sdkh.environment.bluetooth.AmapBluetoothListener;
import com.amap.location.sdkh.environment.bluetooth.AmapIBeaconListener;
import com.amap.location.sdkh.jni.NativeLocationRequst;

import java.util.List;

/**
 * Relays classic bluetooth and iBeacon scans to the native engine while it asks for them.
 */
public class NativeBluetoothProxy extends WorkLooper {

    private int mIBeaconPeriod = 3000;

    private final AmapBluetoothListener mClassicListener = new AmapBluetoothListener() {
        @Override
        public void onBluetoothChanged(int type, List<AmapBluetooth> scanResults) {
            send(type, scanResults);
        }

        @Override
        public int getBluetoothType() {
            return SOURCE_CLASSIC_BLUETOOTH_TYPE | SOURCE_BOND_BLUETOOTH_TYPE;
        }
    };

    private final AmapIBeaconListener mIBeaconListener = new AmapIBeaconListener() {
        @Override
        public long getInterval() {
            return mIBeaconPeriod;
        }

        @Override
        public void onBluetoothChanged(int type, List<AmapBluetooth> scanResults) {
            send(type, scanResults);
        }

        @Override
        public int getBluetoothType() {
            return SOURCE_BLE_BLUETOOTH_TYPE;
        }
    };

    private static void send(int type, List<AmapBluetooth> list) {
        if (list == null) {
            return;
        }
        if (type == AmapBluetoothListener.SOURCE_BOND_BLUETOOTH_TYPE) {
            NativeLocationRequst.sendBondBluetooth(type, list.toArray(new AmapBluetooth[0]));
        } else {
            for (AmapBluetooth bluetooth : list) {
                NativeLocationRequst.sendBluetooth(type, bluetooth);
            }
        }
    }

    public void onRequestClassicBluetooth(boolean request, int period, boolean force) {
        if (request) {
            LocationContext.getSignal().getBluetooth().addBluetoothChangedListener(mClassicListener,
                    getHandler().getLooper());
            if (force) {
                send(AmapBluetoothListener.SOURCE_BOND_BLUETOOTH_TYPE,
                        LocationContext.getSignal().getBluetooth().getBondBluetooth());
            }
        } else {
            LocationContext.getSignal().getBluetooth().removeBluetoothChangedListener(mClassicListener);
        }
    }

    public void onRequestIBeacon(boolean request, int period, boolean force) {
        mIBeaconPeriod = period;
        if (request) {
            LocationContext.getSignal().getBluetooth().requestIBeaconUpdate(mIBeaconListener, getHandler().getLooper());
        } else {
            LocationContext.getSignal().getBluetooth().removeIBeaconUpdate(mIBeaconListener);
        }
    }
}
