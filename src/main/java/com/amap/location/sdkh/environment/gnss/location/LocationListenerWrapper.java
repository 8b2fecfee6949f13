/*
 * Delivers messages posted by GnssLocationManager to one listener on that listener's looper. It
 * drops mock fixes when the listener asks for that, and throttles fixes by the listener's own time
 * and distance.
 */
package com.amap.location.sdkh.environment.gnss.location;

import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.amap.location.sdkh.base.common.dispatch.ListenerWrapper;
import com.amap.location.sdkh.base.common.listener.AmapLocationListener;
import com.amap.location.sdkh.base.tools.geo.GeoUtils;
import com.amap.location.sdkh.base.type.location.AmapLocation;

public class LocationListenerWrapper extends ListenerWrapper<AmapLocationListener> {

    /**
     * Time and location of the last fix forwarded in throttled mode; they stay zero and null until
     * the first forward.
     */
    private long mLastDispatchTime;
    private AmapLocation mLastLocation;

    public LocationListenerWrapper(AmapLocationListener listener, Looper looper) {
        super(listener, looper);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case GnssLocationManager.MSG_LOCATION_CHANGED:
                Object one = msg.obj;
                if (one == null) {
                    break;
                }
                AmapLocation location = (AmapLocation) one;
                // A positive pcd type is treated as mock and dropped for listeners that filter
                // mock fixes.
                if (getListener().isFilterMock() && location.getPcdType() > 0) {
                    break;
                }

                // Listeners asking for 1000 ms or less and 1 m or less get every fix.
                if (getListener().getMinTime() <= 1000L && getListener().getMinDistance() <= 1.d) {
                    //逻辑分发
                    getListener().onLocationChanged(location);
                } else {
                    long deltaT = SystemClock.elapsedRealtime() - mLastDispatchTime;
                    double deltaD = GeoUtils.distance(location, mLastLocation);
                    // Example with 5000 ms and 10 m: a fix 3 s after the last with 12 m moved is
                    // forwarded, and one with 4 m moved is dropped.
                    if (deltaD > getListener().getMinDistance() || deltaT > getListener().getMinTime()) {
                        mLastDispatchTime = SystemClock.elapsedRealtime();
                        mLastLocation = location;
                        getListener().onLocationChanged(location);
                    }
                }
                break;
            case GnssLocationManager.MSG_STATUS_CHANGED:
                // The status code travels in arg1 and the provider name in obj.
                getListener().onStatusChanged((String) msg.obj, msg.arg1);
                break;
            case GnssLocationManager.MSG_PROVIDER_ENABLED:
                getListener().onProviderEnabled((String) msg.obj);
                break;
            case GnssLocationManager.MSG_PROVIDER_DISABLED:
                getListener().onProviderDisabled((String) msg.obj);
                break;
            default:
                break;
        }
    }
}
