/*
 * Keeps a count of the satellites used in the current location fix, which any thread can read
 * through getUsedSatelliteCount. requestLocationPermission starts everything: its first call adds
 * a fine-location permission listener, and that listener's callback registers for status updates.
 * On API 24 and later, a GnssStatus.Callback runs on a dedicated HandlerThread and counts straight
 * from each status. On older releases, a GpsStatus.Listener reacts to satellite-status events by
 * querying getGpsStatus and recounting. Both paths write the same volatile field.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.GnssStatus;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.valdevia.android.permission.api.IPermissionService;
import com.valdevia.android.permission.api.PermissionResult;

import java.util.Iterator;

/**
 * Tracks how many satellites are used in the current location fix.
 */
public class GnssStatusMonitor {
    /**
     * Written by whichever status path is active and read from other threads; volatile makes each
     * new count visible without locking.
     */
    public volatile int usedSatelliteCount = 0;
    public final LocationManager locationManager;
    public GpsStatus.Listener gpsStatusListener;
    public GnssStatus.Callback gnssStatusCallback;
    /**
     * Created on the first API 24+ registration and reused by later ones, so the GnssStatus
     * callbacks run on its looper.
     */
    public HandlerThread gnssHandlerThread;
    /**
     * Set on the first requestLocationPermission call, so the permission listener is added at most
     * once.
     */
    public boolean registered;

    public GnssStatusMonitor(Context context) {
        this.locationManager = (LocationManager) context.getSystemService("location");
    }

    private void onGpsStatusEvent(int event) {
        // Only the satellite-status event triggers a recount; any other event leaves the last
        // count as it is.
        switch (event) {
            // GpsStatus.GPS_EVENT_SATELLITE_STATUS
            case 4: {
                this.updateGpsSatelliteCount();
                return;
            }
            default: {
                return;
            }
        }
    }

    private void onPermissionResult(PermissionResult result) {
        // The result is not inspected, so each time this listener fires, status updates are
        // registered again.
        this.registerGnssListener();
    }

    /**
     * Registers the status listener once the fine location permission is granted.
     */
    public synchronized void requestLocationPermission() {
        if(this.registered) {
            return;
        }

        this.registered = true;

        ServiceLookup.getDefaultImpl(IPermissionService.class).registerPermissionGrateListener("android.permission.ACCESS_FINE_LOCATION",
                permissionResult -> onPermissionResult(permissionResult));
    }

    @SuppressLint(value = {"MissingPermission"})
    public final void updateGpsSatelliteCount() {
        try {
            GpsStatus gpsStatus = this.locationManager.getGpsStatus(null);
            int usedCount = 0;
            if(gpsStatus != null) {
                int maxSatellites = gpsStatus.getMaxSatellites();
                Iterator<GpsSatellite> iterator = gpsStatus.getSatellites().iterator();
                // Iteration also stops once the count goes past the reported maximum number of
                // satellites.
                while(iterator.hasNext() && usedCount <= maxSatellites) {
                    if(iterator.next().usedInFix()) {
                        ++usedCount;
                    }
                }
            }

            // A null GpsStatus resets the count to zero, while a throw inside the try leaves the
            // previous count in place.
            this.usedSatelliteCount = usedCount;
        }
        catch(Throwable e) {
            Logger7.logException(e);
        }
    }

    @RequiresApi(value = 24)
    public final void updateGnssSatelliteCount(GnssStatus status) {
        try {
            int satelliteCount = status.getSatelliteCount();
            int usedCount = 0;
            int index;
            // For example, a status that lists 12 satellites, 7 of them with usedInFix true,
            // stores 7.
            for(index = 0; index < satelliteCount; ++index) {
                if(status.usedInFix(index)) {
                    ++usedCount;
                }
            }

            this.usedSatelliteCount = usedCount;
        }
        catch(Exception e) {
            Logger7.logException(e);
        }
    }

    @SuppressLint(value = {"MissingPermission"})
    public final void registerGnssListener() {
        try {
            if(Build.VERSION.SDK_INT  >= Build.VERSION_CODES.N) {
                this.gnssStatusCallback = new GnssStatus.Callback() {
                    public void onSatelliteStatusChanged(@NonNull GnssStatus status) {
                        super.onSatelliteStatusChanged(status);
                        updateGnssSatelliteCount(status);
                    }
                };
                // A looper exists only after the thread starts. So on the first call, registration
                // is deferred to onLooperPrepared, and the early return skips the direct
                // registration below. Later calls find the thread running and register on its
                // looper here.
                if(this.gnssHandlerThread == null) {
                    // register on the thread's looper once it is ready
                    this.gnssHandlerThread = new HandlerThread("GnssStatus") {
                        public void onLooperPrepared() {
                            super.onLooperPrepared();
                            // The callback is read from the field when the looper becomes ready,
                            // so it picks up the one assigned just before the thread was started.
                            getLocationManager(GnssStatusMonitor.this).registerGnssStatusCallback(getGnssCallback(GnssStatusMonitor.this), new Handler(this.getLooper()));
                        }
                    };

                    this.gnssHandlerThread.start();
                    return;
                }

                this.locationManager.registerGnssStatusCallback(this.gnssStatusCallback, new Handler(this.gnssHandlerThread.getLooper()));
            } else {
                this.gpsStatusListener = event -> this.onGpsStatusEvent(event);

                this.locationManager.addGpsStatusListener(this.gpsStatusListener);
            }
        }
        catch(Exception e) {
            Logger7.logException(e);
        }
    }

    public int getUsedSatelliteCount() {
        return this.usedSatelliteCount;
    }

    public static LocationManager getLocationManager(GnssStatusMonitor monitor) {
        return monitor.locationManager;
    }

    public static GnssStatus.Callback getGnssCallback(GnssStatusMonitor monitor) {
        return monitor.gnssStatusCallback;
    }

    public static void onGnssStatus(GnssStatusMonitor monitor, GnssStatus status) {
        monitor.updateGnssSatelliteCount(status);
    }
}
