/*
 * Delivers one client's location events on that client's looper, decoding the message codes that
 * AmapSyslocManager sends. Status, enabled and disabled events go straight to the listener.
 * Location fixes first pass a mock filter and then, unless the listener asks for at most 1000 ms
 * and 1 m, a time-or-distance throttle.
 */
package com.amap.location.sdkh.environment.sysloc;

import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.amap.location.sdkh.base.common.dispatch.ListenerWrapper;
import com.amap.location.sdkh.base.common.listener.AmapLocationListener;
import com.amap.location.sdkh.base.tools.geo.GeoUtils;
import com.amap.location.sdkh.base.type.location.AmapLocation;

public class LocationListenerWrapper extends ListenerWrapper<AmapLocationListener> {
    /**
     * Time and fix of the last throttled dispatch; they start at zero and null and are updated
     * only on the throttled path.
     */
    private long mLastDispatchTime;
    private AmapLocation mLastLocation;

    public LocationListenerWrapper(AmapLocationListener amapLocationListener, Looper looper) {
        super(amapLocationListener, looper);
    }

    @Override
    public void handleMessage(Message message) {
        int what = message.what;
        if (what != 1) {
            if (what == 2) {
                getListener().onStatusChanged((String) message.obj, message.arg1);
            } else if (what == 3) {
                getListener().onProviderEnabled((String) message.obj);
            } else if (what == 4) {
                getListener().onProviderDisabled((String) message.obj);
            }
        } else {
            Object obj = message.obj;
            if (obj != null) {
                AmapLocation amapLocation = (AmapLocation) obj;
                // When the listener asks for filtering, fixes whose getPcdType() is above zero are
                // dropped.
                if (getListener().isFilterMock() && amapLocation.getPcdType() > 0) {
                    return;
                }
                // Tight requests, for example 1000 ms and 1.0 m, skip throttling and receive every
                // fix.
                if (getListener().getMinTime() <= 1000 && getListener().getMinDistance() <= 1.0d) {
                    getListener().onLocationChanged(amapLocation);
                } else {
                    // throttle dispatch by the listener's minimum time and distance
                    long elapsed = SystemClock.elapsedRealtime() - this.mLastDispatchTime;
                    // A fix passes if it moved farther than minDistance or more than minTime has
                    // elapsed. Example with 5000 ms and 10 m: a fix 3 s and 4 m after the last
                    // dispatch is dropped, while one 6 s after it is delivered.
                    if (GeoUtils.distance(amapLocation, this.mLastLocation) > getListener().getMinDistance() || elapsed > getListener().getMinTime()) {
                        this.mLastDispatchTime = SystemClock.elapsedRealtime();
                        this.mLastLocation = amapLocation;
                        getListener().onLocationChanged(amapLocation);
                    }
                }
            }
        }
    }
}
