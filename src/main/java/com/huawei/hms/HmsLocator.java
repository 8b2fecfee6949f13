/*
 * Wraps a fused location provider as a locator. The constructor overlays the service config with a
 * JSON asset and builds a one-second location request at the given priority. startLocation first
 * checks the device location settings. Only after that check succeeds, and while hasStart() still
 * returns true, does it register the shared callback on the looper captured by startLocation, or
 * on the main looper. mRunning becomes true when registration succeeds and false when
 * stopLocation's removal succeeds. Each delivered batch is reduced to its first non-null location
 * and passed to the subclass's reportLocation.
 */
package com.huawei.hms;

import android.content.Context;
import android.location.Location;
import android.os.Looper;

import com.amap.location.support.AmapContext;
import com.amap.location.sdkh.base.locator.AbstractLocator;
import com.amap.location.support.log.ALLog;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.agconnect.config.LazyInputStream;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.location.FusedLocationProviderClient;
import com.huawei.hms.location.LocationAvailability;
import com.huawei.hms.location.LocationCallback;
import com.huawei.hms.location.LocationRequest;
import com.huawei.hms.location.LocationResult;
import com.huawei.hms.location.LocationServices;
import com.huawei.hms.location.LocationSettingsRequest;
import com.huawei.hms.location.LocationSettingsResponse;
import com.huawei.hms.location.SettingsClient;

import java.io.InputStream;
import java.util.List;

public abstract class HmsLocator extends AbstractLocator {
    /**
     * These are the priority values the constructor names; any other int is accepted as well.
     */
    public static final int PRIORITY_HD_ACCURACY = 200;
    public static final int PRIORITY_INDOOR = 300;
    /**
     * This is the looper of the thread that last called startLocation. It stays null until then,
     * and it is also null when that thread has no looper; in both cases updates are delivered on
     * the main looper.
     */
    private Looper mLooper;
    public String mTag = "HmsLocator";
    /**
     * A single callback instance is used both to register and to remove updates, so
     * removeLocationUpdates refers to the same callback that requestLocationUpdatesEx registered.
     */
    private final HmsLocationCallback mLocationCallback = new HmsLocationCallback();
    public final int mPriority;
    /**
     * Only the asynchronous request and remove success listeners write this flag, so it can differ
     * from the latest startLocation or stopLocation call until those listeners run.
     */
    public boolean mRunning;
    private FusedLocationProviderClient mFusedLocationProviderClient;
    private final SettingsClient mSettingsClient;
    public LocationRequest mLocationRequest;

    /**
     * Every branch stores the argument unchanged, so mPriority always equals priority; the same
     * raw value is also set on the request below.
     */
    public HmsLocator(int priority) {
        if (priority == PRIORITY_INDOOR) {
            this.mPriority = HmsLocator.PRIORITY_INDOOR;
        } else if (priority == PRIORITY_HD_ACCURACY) {
            this.mPriority = HmsLocator.PRIORITY_HD_ACCURACY;
        } else {
            this.mPriority = priority;
        }
        
        // The config is overlaid with HmsLazyInputStream before the location and settings clients
        // are obtained from the same context.
        Context context = (Context) AmapContext.getContext();
        AGConnectServicesConfig config = AGConnectServicesConfig.fromContext(context);
        config.overlayWith(new HmsLazyInputStream(context));

        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context);
        mSettingsClient = LocationServices.getSettingsClient(context);
        this.mLocationRequest = new LocationRequest();
        this.mLocationRequest.setInterval(1000L);//设置定位请求的间隔
        this.mLocationRequest.setPriority(priority);//设置定位优先级
    }

    @Override
    public boolean isRunning() {
        return mRunning;
    }

    /**
     * This method is empty; all setup happens in the constructor.
     */
    public void init() {
    }

    @Override
    public void release() {

    }

    @Override
    public void startLocation() {
        // When the phone reports location off, nothing is requested and mRunning keeps its value.
        if (AmapContext.getSignalManager().getPhoneStat().isLocationOn()) {
            // Looper.myLooper() returns null on a thread without a looper, and
            // HmsBindSuccessListener then falls back to the main looper.
            this.mLooper = Looper.myLooper();
            try {
                ALLog.s(mTag, "hms start");
                LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();//builder设计模式
                builder.addLocationRequest(mLocationRequest);
                // The settings check is asynchronous and the real request is made later in
                // HmsBindSuccessListener, so the catch below only covers building and submitting
                // the check.
                LocationSettingsRequest locationSettingsRequest = builder.build();
                //获取setting客户端，检查是否可以定位
                mSettingsClient
                        .checkLocationSettings(locationSettingsRequest)
                        .addOnSuccessListener(new HmsBindSuccessListener())
                        .addOnFailureListener(new HmsBindFailListener());
            } catch (Exception e) {
                ALLog.i(mTag, "requestLocationUpdatesWithCallback exception:" + e.getMessage());
            }
        } else {
            ALLog.i(mTag, "location off");
        }
    }

    /**
     * This listener runs when the settings check succeeds. hasStart() is checked again at this
     * point, and a false result is logged as a cancelled request instead of registering.
     */
    public class HmsBindSuccessListener implements OnSuccessListener<LocationSettingsResponse> {
        @Override
        public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
            ALLog.i(mTag, "try to req hms");
            if (hasStart()) {
                Looper timelooper = mLooper == null ? Looper.getMainLooper() : mLooper;
                try {
                    mFusedLocationProviderClient
                            .requestLocationUpdatesEx(
                                    mLocationRequest,
                                    mLocationCallback,
                                    timelooper)
                            .addOnSuccessListener(new HmsRequestSuccessListener())
                            .addOnFailureListener(new HmsRequestFailListener());
                } catch (Exception e) {
                    ALLog.i(mTag, ALLog.getStackTraceString(e));
                }
            } else {
                ALLog.i(mTag, "req hms has been cancel");
            }
        }
    }

    public class HmsRequestFailListener implements OnFailureListener {
        @Override
        public void onFailure(Exception e) {
            ALLog.i(mTag, "req hms onFailure:" + ALLog.getStackTraceString(e));
        }
    }

    /**
     * This is the only place mRunning becomes true, and it happens after the provider accepts the
     * registration.
     */
    public class HmsRequestSuccessListener implements OnSuccessListener<Void> {
        @Override
        public void onSuccess(Void aVoid) {
            mRunning = true;
            ALLog.i(mTag, "req hms onSuccess");
        }
    }

    public class HmsBindFailListener implements OnFailureListener {
        @Override
        public void onFailure(Exception e) {
            ALLog.i(mTag, "checkLocationSetting onFailure:" + ALLog.getStackTraceString(e));
        }
    }

    @Override
    public void stopLocation() {
        // Removal is attempted whether or not a request was ever registered; mRunning is cleared
        // only in HmsRemoveSuccessListener.
        try {
            ALLog.s(mTag, "try to rm huawei");
            this.mFusedLocationProviderClient
                    .removeLocationUpdates(this.mLocationCallback)
                    .addOnSuccessListener(new HmsRemoveSuccessListener())
                    .addOnFailureListener(new HmsRemoveFailListener());
        } catch (Exception e) {
            ALLog.i(mTag, "removeLocationUpdatesWithCallback exception:" + e.getMessage());
        }
    }

    public class HmsRemoveSuccessListener implements OnSuccessListener<Void> {
        @Override
        public void onSuccess(Void aVoid) {
            mRunning = false;
            ALLog.i(mTag, "rm hms onSuccess");
        }
    }

    public class HmsRemoveFailListener implements OnFailureListener {
        @Override
        public void onFailure(Exception e) {
            ALLog.i(mTag, "rm hms onFailure:" + ALLog.getStackTraceString(e));
        }
    }

    public class HmsLocationCallback extends LocationCallback {
        @Override
        public void onLocationAvailability(LocationAvailability locationAvailability) {
            super.onLocationAvailability(locationAvailability);
        }

        @Override
        public void onLocationResult(LocationResult result) {
            // A null result, or a list with no non-null entry, returns without reporting anything.
            Location lastLocation = null;
            if (result == null) {
                return;
            }

            // use the first non-null location of the result
            List<Location> locations = result.getLocations();
            if (!locations.isEmpty()) {
                for (Location location : locations) {
                    if (location != null) {
                        lastLocation = location;
                        break;
                    }
                }
            }

            if (lastLocation == null) {
                return;
            }

            // While mCallback is null, the located position is dropped instead of being passed to
            // reportLocation.
            if (mCallback != null) {
                reportLocation(lastLocation);
            }
        }
    }

    /**
     * Subclasses convert the provider Location into their own location type and forward it.
     */
    public abstract void reportLocation(Location location);

    public class HmsLazyInputStream extends LazyInputStream {

        public HmsLazyInputStream(Context context) {
            super(context);
        }

        @Override
        public InputStream get(Context context) {
            try {
                // When the asset is missing or unreadable, the error is logged and null is
                // returned.
                InputStream inputStream = context.getAssets().open("agconnect-services.json");
                return inputStream;
            } catch (Exception e) {
                ALLog.i(mTag, "read agc error" + ALLog.getStackTraceString(e));
                return null;
            }
        }
    }
}
