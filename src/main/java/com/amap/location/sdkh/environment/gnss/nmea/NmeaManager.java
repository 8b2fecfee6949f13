/*
 * Registers itself with GnssProvider as the NMEA listener while any listener is attached, and
 * re-dispatches each sentence to those listeners. A message carries only two ints plus an object,
 * so the long timestamp is split into two ints for the trip.
 */
package com.amap.location.sdkh.environment.gnss.nmea;

import android.os.Looper;

import com.amap.location.sdkh.base.LocationContext;
import com.amap.location.sdkh.base.common.dispatch.Dispatcher;
import com.amap.location.sdkh.base.common.dispatch.ListenerWrapper;
import com.amap.location.sdkh.base.tools.common.DataTypeUtils;
import com.amap.location.sdkh.environment.gnss.AmapNmeaListener;
import com.amap.location.sdkh.environment.gnss.GnssProvider;

public class NmeaManager extends Dispatcher<AmapNmeaListener> implements AmapNmeaListener {

    public static final int MSG_NMEA_RECEIVED = 1;

    private String TAG = "nmeamgr";

    @Override
    public ListenerWrapper<AmapNmeaListener> newListenInstance(AmapNmeaListener listener, Looper looper) {
        return new NmeaListenerWrapper(listener, looper);
    }

    @Override
    public void onListenChanged() {
        int size = getSize();
        if (size > 0 && !mHasStart) {
            mHasStart = GnssProvider.getInstance().addNmeaListener(this,
                    LocationContext.getWorkLooper());
        } else if (size == 0 && mHasStart) {
            mHasStart = false;
            GnssProvider.getInstance().removeNmeaListener(this);
        }
    }

    @Override
    public void onNmeaReceived(long timestamp, String nmea) {
        // p[0] and p[1] go into arg1 and arg2, the same order in which NmeaListenerWrapper passes
        // them to DataTypeUtils.getLong.
        int[] p = DataTypeUtils.parseInt(timestamp);
        callback(MSG_NMEA_RECEIVED, p[0], p[1], nmea);
    }
}
