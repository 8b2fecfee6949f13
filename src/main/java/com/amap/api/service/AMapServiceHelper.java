package com.amap.api.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Location for outer use (other apps and widgets served by this one) through the system location
 * manager. Requests are honoured only while outer use is switched on.
 */
public class AMapServiceHelper {

    private static volatile AMapServiceHelper sInstance;

    private final LocationManager mLocationManager;
    private final List<LocationListener> mListeners = new CopyOnWriteArrayList<>();
    private volatile boolean mOutterUse;

    private AMapServiceHelper(Context context) {
        mLocationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        AmapServiceHelperLoadedFlag.sLoaded = true;
    }

    public static AMapServiceHelper getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AMapServiceHelper.class) {
                if (sInstance == null) {
                    sInstance = new AMapServiceHelper(context);
                }
            }
        }
        return sInstance;
    }

    public void setOutterUse(boolean outterUse) {
        mOutterUse = outterUse;
        if (!outterUse) {
            removeOutterUpdates();
        }
    }

    /**
     * @param mode 1 gnss only, 2 network only, any other value both
     */
    @SuppressLint("MissingPermission")
    public void requestOutterUseLocationUpdates(String tag, int mode, long interval, float minDistance,
                                                LocationListener listener) {
        if (!mOutterUse || mLocationManager == null || listener == null) {
            return;
        }
        try {
            if (mode != 2) {
                mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, interval, minDistance, listener,
                        Looper.getMainLooper());
            }
            if (mode != 1) {
                mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, interval, minDistance,
                        listener, Looper.getMainLooper());
            }
            mListeners.add(listener);
        } catch (SecurityException | IllegalArgumentException e) {
            // no permission or no such provider: nothing is requested
        }
    }

    public void removeOutterUpdates() {
        if (mLocationManager == null) {
            return;
        }
        for (LocationListener listener : mListeners) {
            mLocationManager.removeUpdates(listener);
        }
        mListeners.clear();
    }

    /**
     * @return the newest last-known system location as a location-service Location, or null
     */
    @SuppressLint("MissingPermission")
    public Object getLatestLocation() {
        if (mLocationManager == null) {
            return null;
        }
        Location best = null;
        try {
            for (String provider : mLocationManager.getProviders(true)) {
                Location location = mLocationManager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        if (best == null) {
            return null;
        }
        com.amap.location.type.location.Location result =
                new com.amap.location.type.location.Location(best.getProvider(), 0, 0);
        result.setLatitude(best.getLatitude());
        result.setLongitude(best.getLongitude());
        result.setAltitude(best.getAltitude());
        result.setAccuracy(best.getAccuracy());
        result.setSpeed(best.getSpeed());
        result.setBearing(best.getBearing());
        result.setLocationUtcTime(best.getTime());
        return result;
    }

    public void onDestroy() {
        removeOutterUpdates();
        mOutterUse = false;
    }
}
