/*
 * Runs on the listener's looper and turns MSG_WIFI_CHANGED messages back into onWifiInfoChanged
 * calls. It reads the list from obj and the new-scan flag as arg1 > 0, and drops messages whose
 * obj is null.
 */
package com.amap.location.sdkh.environment.wifi;

import android.os.Looper;
import android.os.Message;

import com.amap.location.sdkh.base.common.dispatch.ListenerWrapper;
import com.amap.location.sdkh.base.type.wifi.AmapWifi;

import java.util.List;

public class WifiListenerWrapper extends ListenerWrapper<AmapWifiListener> {
    public WifiListenerWrapper(AmapWifiListener listener, Looper looper) {
        super(listener, looper);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == AmapWifiManager.MSG_WIFI_CHANGED) {
            if (msg.obj != null) {
                getListener().onWifiInfoChanged((List<AmapWifi>) msg.obj, (msg.arg1 > 0));
            }
        }
    }
}
