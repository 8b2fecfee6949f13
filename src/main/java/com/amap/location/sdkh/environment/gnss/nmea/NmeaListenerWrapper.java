/*
 * Rebuilds NMEA callbacks from NmeaManager messages for one AmapNmeaListener: the timestamp is
 * rejoined from arg1 and arg2, and the sentence is taken from obj.
 */
package com.amap.location.sdkh.environment.gnss.nmea;

import android.os.Looper;
import android.os.Message;

import com.amap.location.sdkh.base.common.dispatch.ListenerWrapper;
import com.amap.location.sdkh.base.tools.common.DataTypeUtils;
import com.amap.location.sdkh.environment.gnss.AmapNmeaListener;

public class NmeaListenerWrapper extends ListenerWrapper<AmapNmeaListener> {

    public NmeaListenerWrapper(AmapNmeaListener listener, Looper looper) {
        super(listener, looper);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == NmeaManager.MSG_NMEA_RECEIVED) {
            long timestamp = DataTypeUtils.getLong(msg.arg1, msg.arg2);
            // A message without a sentence is dropped, so the listener never sees a null string.
            if (msg.obj != null) {
                getListener().onNmeaReceived(timestamp, (String) msg.obj);
            }
        }
    }
}
