/*
 * Acts as the single satellite-status callback on GnssProvider and relays start, stop, first-fix
 * and satellite-list events to its listeners. It also keeps the latest satellite list and the time
 * it arrived, so other code can read recent satellites or count strong signals without registering
 * a listener. Registration changes are posted to the work looper, which is also the looper handed
 * to the provider.
 */
package com.amap.location.sdkh.environment.gnss.satellite;

import android.os.Looper;
import android.os.SystemClock;

import com.amap.location.sdkh.base.LocationContext;
import com.amap.location.sdkh.base.common.dispatch.Dispatcher;
import com.amap.location.sdkh.base.common.dispatch.ListenerWrapper;
import com.amap.location.sdkh.base.type.gnss.AmapSatellite;
import com.amap.location.sdkh.environment.gnss.AmapSatelliteStatusListener;
import com.amap.location.sdkh.environment.gnss.GnssProvider;

import java.util.List;

public class SatelliteManager extends Dispatcher<AmapSatelliteStatusListener> implements AmapSatelliteStatusListener {

    private static final String TAG = "satestmgr";

    public static final int MSG_GNSS_STARTED = 1;

    public static final int MSG_GNSS_STOPPED = 2;

    public static final int MSG_GNSS_FIRSTFIX = 3;

    public static final int MSG_GNSS_SATELLITE_STATUS_CHANGED = 4;

    private List<AmapSatellite> mLastAmapSatellites;

    private long mLastSatellitesUpdateTime = 0;

    @Override
    public ListenerWrapper<AmapSatelliteStatusListener> newListenInstance(AmapSatelliteStatusListener listener,
            Looper looper) {
        return new SatelliteListenerWrapper(listener, looper);
    }

    @Override
    public void onListenChanged() {
        // Unlike the NMEA and navigation managers, the count check and the provider call run later
        // on the work looper, not on the caller's thread.
        LocationContext.postInWorkLooper(new Runnable() {
            @Override
            public void run() {
                int size = getSize();
                if (size > 0 && !mHasStart) {
                    mHasStart = GnssProvider.getInstance().registerSatelliteStatusCallback(SatelliteManager.this,
                            LocationContext.getWorkLooper());
                } else if (size == 0 && mHasStart) {
                    mHasStart = false;
                    GnssProvider.getInstance().unregisterSatelliteStatusCallback(SatelliteManager.this);
                }
            }
        });
    }

    @Override
    public void onStarted() {
        callback(MSG_GNSS_STARTED, null);
    }

    @Override
    public void onStopped() {
        callback(MSG_GNSS_STOPPED, null);
    }

    @Override
    public void onFirstFix(int ttffMillis) {
        callback(MSG_GNSS_FIRSTFIX, ttffMillis, 0, null);
    }

    @Override
    public void onSatelliteChanged(int satelliteUsedCount, float averageCn0, List<AmapSatellite> satellites) {
        mLastAmapSatellites = satellites;
        mLastSatellitesUpdateTime = SystemClock.elapsedRealtime();

        // CN0 is scaled by 100 and truncated to fit arg2: 32.456 becomes 3245, which the wrapper
        // turns back into 32.45.
        callback(MSG_GNSS_SATELLITE_STATUS_CHANGED, satelliteUsedCount, (int) (averageCn0 * 100), satellites);
    }


    public List<AmapSatellite> getAmapSatellites() {
        // A list older than 5000 ms counts as absent. Before any update the stored time is 0, so
        // the age is the time since boot.
        if (SystemClock.elapsedRealtime() - mLastSatellitesUpdateTime > 5 * 1000) {
            return null;
        }
        return mLastAmapSatellites;
    }

    public int getCn0Count(int threshold, int ageMS) {
        // Data older than ageMS yields 0 instead of a count.
        long dt = Math.abs(SystemClock.elapsedRealtime() - mLastSatellitesUpdateTime);
        if (dt > ageMS) {
            return 0;
        }

        int count = 0;
        // The field is read once into a local, so the loop works on one list even if an update
        // replaces the field meanwhile.
        List<AmapSatellite> satellites = mLastAmapSatellites;
        if (satellites != null) {
            for (AmapSatellite satellite : satellites) {
                // The comparison is strict: with threshold 30 and CN0 values 25, 30 and 35, the
                // count is 1.
                if (satellite.cn0 > threshold) {
                    count++;
                }
            }
        }
        return count;
    }
}
