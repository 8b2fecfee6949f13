/*
 * Declares what a location plugin offers as a bundle service: the latest location, binding and
 * teardown, and an outter-use flag with methods to register or remove a standard Android
 * LocationListener for outter-use updates.
 */
package com.autonavi.bundle.location.pluginapi;

import android.content.Intent;
import android.location.LocationListener;
import android.os.IBinder;

import androidx.annotation.Keep;

import com.autonavi.wing.IBundleService;

@Keep
public interface IPluginLocationService extends IBundleService {
    /**
     * Typed as Object, so callers must cast to whatever location type the implementation returns.
     */
    Object getLatestLocation();

    boolean isAvailable();

    IBinder onBind(Intent intent);

    void onDestroy();

    boolean removeOutterUpdates();

    boolean requestOutterUseLocationUpdates(String provider, int mode, long minTime, float minDistance, LocationListener locationListener);

    void setOutterUse(boolean outterUse);
}
