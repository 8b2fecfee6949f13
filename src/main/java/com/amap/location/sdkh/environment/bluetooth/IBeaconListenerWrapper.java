/*
 * Counterpart of BluetoothListenerWrapper for iBeacon listeners, with the same
 * MSG_BLUETOOTH_CHANGED and mask checks and the same null for a non-List payload.
 */
package com.amap.location.sdkh.environment.bluetooth;

import android.os.Looper;
import android.os.Message;

import com.amap.location.sdkh.base.common.dispatch.ListenerWrapper;
import com.amap.location.sdkh.base.type.bluetooth.AmapBluetooth;

import java.util.List;

public class IBeaconListenerWrapper extends ListenerWrapper<AmapIBeaconListener> {

    private long mLastReportTime = 0;

    public IBeaconListenerWrapper(AmapIBeaconListener listener, Looper looper) {
        super(listener, looper);
    }

    @Override
    public void handleMessage(Message msg) {

        if (msg.what != AmapBluetoothManager.MSG_BLUETOOTH_CHANGED) {
            return;
        }

        // A listener reporting only BLE (2) receives an arg1 of 2 and drops classic (1) or
        // combined types such as 3.
        if ((getListener().getBluetoothType() & msg.arg1) != msg.arg1) {
            return;
        }

        long currentTime = System.currentTimeMillis();

        Object scanObj = msg.obj;

        List<AmapBluetooth> scanResults = null;
        if (scanObj instanceof List) {
            scanResults = (List<AmapBluetooth>) scanObj;
        }

        // There is no try/catch here, so an exception from the listener is not caught in this
        // method.
        getListener().onBluetoothChanged(msg.arg1, scanResults);

        mLastReportTime = currentTime;

    }

}
