package com.amap.api.services.support;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

import com.valdevia.global.AMapAppGlobal;

/**
 * Holds the platform LocationManager and the GPS and network listeners whose fixes go to the
 * locators registered in locationProxy (what 1: gps, what 2: network).
 */
public final class SystemLocationService {
    private static volatile SystemLocationService instance;

    public final LocationManager locationManager;
    public final LocationRequestDispatcher locationProxy = new LocationRequestDispatcher();
    /**
     * Looper the system updates are requested on; null means defaultLooper.
     */
    public Looper looper;
    public final Looper defaultLooper;
    public Handler workHandler;
    public final Handler defaultHandler;
    public boolean gpsRequested;
    public boolean networkRequested;

    public final LocationListener gpsListener = new FixListener(1);
    public final LocationListener networkListener = new FixListener(2);

    private final class FixListener implements LocationListener {
        private final int what;

        FixListener(int what) {
            this.what = what;
        }

        @Override
        public void onLocationChanged(Location location) {
            if (location != null) {
                locationProxy.dispatch(what, location);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }

    private SystemLocationService() {
        Context context = AMapAppGlobal.getApplication();
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        HandlerThread thread = new HandlerThread("SystemLocation");
        thread.start();
        this.defaultLooper = thread.getLooper();
        this.defaultHandler = new Handler(this.defaultLooper);
    }

    public static SystemLocationService getInstance() {
        if (instance == null) {
            synchronized (SystemLocationService.class) {
                if (instance == null) {
                    instance = new SystemLocationService();
                }
            }
        }
        return instance;
    }

    /**
     * The last fix the system holds for GPS (gps true) or the network provider; null without
     * permission or when there is none.
     */
    public Location lastKnownLocation(boolean gps) {
        try {
            return this.locationManager.getLastKnownLocation(gps ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException e) {
            Log.getStackTraceString(e);
            return null;
        }
    }

    public boolean isNetworkEnabled() {
        return this.locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
