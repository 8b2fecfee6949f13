/*
 * Delivers a queued scan result to one ordinary listener, passing it on only when the listener's
 * source mask covers the message's type.
 */
package com.amap.location.sdkh.environment.bluetooth;

import android.os.Looper;
import android.os.Message;

import com.amap.location.sdkh.base.common.dispatch.ListenerWrapper;
import com.amap.location.sdkh.base.tools.log.LogUtils;
import com.amap.location.sdkh.base.type.bluetooth.AmapBluetooth;

import java.util.List;

public class BluetoothListenerWrapper extends ListenerWrapper<AmapBluetoothListener> {

    private static final String TAG = "BluetoothListenerWrapper";

    public BluetoothListenerWrapper(AmapBluetoothListener listener, Looper looper) {
        super(listener, looper);
    }

    @Override
    public void handleMessage(Message msg) {

        if (msg.what != AmapBluetoothManager.MSG_BLUETOOTH_CHANGED) {
            return;
        }

        try {
            // Every bit of arg1 must be in the listener's mask: with a mask of 5, an arg1 of 1
            // passes and an arg1 of 2 is dropped.
            if ((getListener().getBluetoothType() & msg.arg1) != msg.arg1) {
                return;
            }

            Object scanObj = msg.obj;

            List<AmapBluetooth> scanResults = null;
            // A non-List obj reaches the listener as null, and list elements are not type-checked.
            if (scanObj instanceof List) {
                scanResults = (List<AmapBluetooth>) scanObj;
            }

            getListener().onBluetoothChanged(msg.arg1, scanResults);
        } catch (Exception e) {
            // Listener failures are logged and not rethrown.
            LogUtils.e(TAG, e);
        }
    }

}
