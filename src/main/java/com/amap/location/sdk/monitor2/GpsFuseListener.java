/*
 * Receives system GPS fixes while the GPS fuse strategy is registered. It drops a fix when the
 * monitor has no listener or the fix is the filtered Huawei source, converts the rest with the
 * strategy and hands them to the monitor's listener.
 */
package com.amap.location.sdk.monitor2;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.amap.location.sdkh.base.type.location.AmapLocation;
import com.amap.location.support.log.ALLog;
import com.amap.location.sdkh.base.tools.common.TextUtils;

public class GpsFuseListener implements LocationListener {
    public final GpsFuseStrategy strategy;

    public GpsFuseListener(GpsFuseStrategy strategy) {
        this.strategy = strategy;
    }
    @Override
    public void onLocationChanged(Location location) {

        // The monitor's current listener is read on each fix, so fixes that arrive while no
        // listener is stored are discarded.
        if (null != LocationMonitor.getListener(strategy.monitor) && null != location
                && !LocationMonitor.isFilteredLocation(strategy.monitor, location)) {

            // A failure in conversion or in the listener callback is logged and that fix is
            // dropped, so this callback never throws.
            try {

                AmapLocation amapLocation = strategy.convertLocation(location);
                LocationMonitor.getListener(strategy.monitor).onLocationChanged(amapLocation);
                ALLog.i("LocMonitor", "get fuse loc callback:" + TextUtils.getLocationLog(amapLocation));

            } catch (Exception e) {
                ALLog.e("LocMonitor", e);
            }
        }

    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }
}
