/*
 * Delivers a dispatched state-change message to one listener on that listener's looper. It
 * rebuilds the action from the two int arguments and passes the event on only if the listener
 * subscribed to it.
 */
package com.amap.location.sdkh.environment.device;

import android.os.Looper;
import android.os.Message;

import com.amap.location.sdkh.base.common.dispatch.ListenerWrapper;
import com.amap.location.sdkh.base.tools.common.DataTypeUtils;

import org.json.JSONObject;

public class DeviceListenerWrapper extends ListenerWrapper<DeviceListener> {

    public DeviceListenerWrapper(DeviceListener listener, Looper looper) {
        super(listener, looper);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case AmapDeviceManager.MSG_STATE_CHANGED:
                long action = DataTypeUtils.getLong(msg.arg1, msg.arg2);
                JSONObject jsonObject = null;
                if (msg.obj != null) {
                    jsonObject = (JSONObject) msg.obj;
                }
                long action1 = getListener().getAction();
                // Every bit of the event must be in the listener's mask: with mask 33, event 32
                // passes, while event 4 gives 0 and is dropped.
                if ((action1 & action) == action) {
                    getListener().onChange(action, jsonObject);
                }
            default:
                break;
        }
    }
}
