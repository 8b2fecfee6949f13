/*
 * Base class for a locator built on the HMS fused location client. The constructor overlays the
 * AGConnect config with a lazy stream, obtains the fused and settings clients, and builds a
 * request at the priority supplied by the subclass. startLocation checks the device location
 * switch, then asynchronously checks location settings, with results delivered to the listener
 * classes. stopLocation asks the client to remove updates for locationCallback. The remove
 * listeners and the settings-failure listener only log; the settings-success listener does
 * nothing.
 */
package com.amap.api.services.support;

import android.content.Context;
import android.os.Looper;

import com.amap.location.sdkh.base.LocationContext;
import com.amap.location.sdkh.base.locator.AbstractLocator;
import com.amap.location.sdkh.base.tools.log.LogUtils;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.agconnect.config.LazyInputStream;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.location.FusedLocationProviderClient;
import com.huawei.hms.location.LocationCallback;
import com.huawei.hms.location.LocationRequest;
import com.huawei.hms.location.LocationServices;
import com.huawei.hms.location.LocationSettingsRequest;
import com.huawei.hms.location.LocationSettingsResponse;
import com.huawei.hms.location.SettingsClient;

import java.io.InputStream;

public abstract class HuaweiLocator extends AbstractLocator {
    /**
     * Log tag shared by the locator and its inner listener classes.
     */
    public String tag = "HmsLocator";
    public final FusedLocationProviderClient fusedClient;
    public final SettingsClient settingsClient;
    public final LocationRequest locationRequest;
    /**
     * The same instance is passed to removeLocationUpdates, so any update registration must use
     * this exact object.
     */
    public final LocationUpdateCallback locationCallback = new LocationUpdateCallback();

    public HuaweiLocator(int priority) {
        Context context = LocationContext.getContext();
        AGConnectServicesConfig config = AGConnectServicesConfig.fromContext(context);
        ConfigOverlayStream overlayStream = new ConfigOverlayStream(context);
        config.overlayWith(overlayStream);
        this.fusedClient = LocationServices.getFusedLocationProviderClient(context);
        this.settingsClient = LocationServices.getSettingsClient(context);
        this.locationRequest = new LocationRequest();
        // Update interval of 1000 ms, that is, one second.
        locationRequest.setInterval(1000L);
        locationRequest.setPriority(priority);
    }

    @Override
    public void startLocation() {
        boolean isLocationOn = LocationContext.getSignal().getDevice().isLocationOn();
        // With the device location switch off, the method logs and returns before any HMS call.
        if (!isLocationOn) {
            LogUtils.i(this.tag, "location off");
            return;
        }

        Looper.myLooper();
        try {
            LogUtils.s(this.tag, "hms start");
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
            builder.addLocationRequest(this.locationRequest);
            LocationSettingsRequest settingsRequest = builder.build();
            // The check runs asynchronously, and its outcome reaches SettingsSuccessListener or
            // SettingsFailureListener. Only exceptions thrown synchronously while building or
            // submitting the request land in the catch below.
            this.settingsClient.checkLocationSettings(settingsRequest)
                    .addOnSuccessListener(new SettingsSuccessListener())
                    .addOnFailureListener(new SettingsFailureListener());
        } catch (Exception e) {
            LogUtils.i(this.tag, "requestLocationUpdatesWithCallback exception:" + e.getMessage());
        }
    }

    @Override
    public final boolean isRunning() {
        return false;
    }

    @Override
    public void stopLocation() {
        try {
            LogUtils.s(this.tag, "try to rm huawei");
            // Removal also completes asynchronously and is reported to the remove listeners, which
            // only log. Synchronous exceptions are caught and logged.
            this.fusedClient.removeLocationUpdates(locationCallback)
                    .addOnSuccessListener(new RemoveSuccessListener())
                    .addOnFailureListener(new RemoveFailureListener());
        } catch (Exception e) {
            LogUtils.i(this.tag, "removeLocationUpdatesWithCallback exception:" + e.getMessage());
        }
    }


    public final class LocationUpdateCallback extends LocationCallback {
    }

    public final class ConfigOverlayStream extends LazyInputStream {
        public ConfigOverlayStream(Context context) {
            super(context);
        }

        @Override
        public InputStream get(Context context) {
            return null;
        }
    }

    public final class SettingsSuccessListener implements OnSuccessListener<LocationSettingsResponse> {
        @Override
        public void onSuccess(LocationSettingsResponse response) {
        }
    }

    public final class SettingsFailureListener implements OnFailureListener {
        @Override
        public void onFailure(Exception exception) {
            LogUtils.i(tag, "hms play exception:" + exception.getMessage());
        }
    }

    public final class RemoveSuccessListener implements OnSuccessListener<Void> {
        @Override
        public void onSuccess(Void v) {
            LogUtils.i(tag, "removeLocationUpdatesWithCallback onSuccess");
        }
    }

    public final class RemoveFailureListener implements OnFailureListener {
        @Override
        public void onFailure(Exception exception) {
            LogUtils.i(tag, "removeLocationUpdatesWithCallback onFailure:" + exception.getMessage());
        }
    }

}
