package com.amap.location.signal.bluetooth;

import android.os.Looper;
import android.os.Message;

import com.amap.location.sdkh.environment.bluetooth.AmapIBeaconListener;
import com.amap.location.support.dispatch.ListenerWrapper;
import com.amap.location.support.handler.AmapLooper;

/**
 * Delivers bluetooth results to one listener on its AmapLooper, filtering them the way the
 * environment layer's IBeaconListenerWrapper does.
 */
public class IBeaconListenerWrapper extends ListenerWrapper<AmapIBeaconListener> {

    private final com.amap.location.sdkh.environment.bluetooth.IBeaconListenerWrapper mDelivery;

    public IBeaconListenerWrapper(AmapIBeaconListener listener, AmapLooper looper) {
        super(listener, looper);
        mDelivery = new com.amap.location.sdkh.environment.bluetooth.IBeaconListenerWrapper(listener,
                looper == null ? null : (Looper) looper.getAndroidLooperObject());
    }

    @Override
    public void handleMessage(Message msg) {
        mDelivery.handleMessage(msg);
    }
}
