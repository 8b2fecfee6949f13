/*
 * Exposes the ILocationService interface through a lazily created process-wide singleton. Every
 * method forwards its arguments unchanged to LocationConstants.getService(1) and returns that
 * object's result as is. Apart from the singleton reference, no state is kept here. The target is
 * looked up again on each call, so a change in what getService(1) returns takes effect on the next
 * call without recreating the delegate. Add and remove calls for listeners are forwarded one by
 * one, and no record of registered listeners is kept here.
 */
package com.amap.api.services.support;

import androidx.annotation.Nullable;

import com.amap.location.api.ILocationService;
import com.amap.location.api.define.VALocationResult;
import com.amap.location.api.listener.IGnssSatelliteListener;
import com.amap.location.api.listener.ILocationStatusListener;
import com.amap.location.api.listener.INetworkLocationListener;
import com.amap.location.api.listener.IPcdListener;
import com.amap.location.api.listener.ISignalListener;
import com.amap.location.api.listener.IVALocationDiscernListener;
import com.amap.location.api.listener.LocationRequestListener;
import com.amap.location.api.listener.LocationRequestOnceListener;
import com.amap.location.api.listener.LocationRequestPassiveListener;
import com.amap.location.type.gnss.Satellite;
import com.amap.location.type.location.Location;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class LocationServiceDelegate implements ILocationService {
    /**
     * The field is volatile so that the double-checked locking in getInstance publishes a fully
     * constructed object to other threads.
     */
    public static volatile LocationServiceDelegate instance;

    /**
     * Uses double-checked locking. The unsynchronized null check keeps the common path free of
     * locking, and the second check inside the class lock stops two racing threads from each
     * creating an instance.
     */
    public static LocationServiceDelegate getInstance() {
        if (instance == null) {
            synchronized (LocationServiceDelegate.class) {
                if (instance == null) {
                    instance = new LocationServiceDelegate();
                }
            }
        }
        return instance;
    }

    @Override
    public final void addLocationStatusObserver(ILocationStatusListener listener) {
        // The target is fetched afresh here and in every method below, never cached. There is no
        // null check, so if getService(1) returned null, each call would throw
        // NullPointerException.
        LocationConstants.getService(1).addLocationStatusObserver(listener);
    }

    @Override
    public final void addOriginalLocationObserver(LocationRequestPassiveListener listener) {
        // The listener passed here must later be handed to removeOriginalLocationObserver; the
        // delegate keeps no reference of its own.
        LocationConstants.getService(1).addOriginalLocationObserver(listener);
    }

    @Override
    public final boolean appCanLocation() {
        // The boolean answer comes from the target unchanged; the delegate adds no permission
        // logic of its own.
        return LocationConstants.getService(1).appCanLocation();
    }

    @Override
    public final void destroy() {
        // Only the target is destroyed. The singleton stays in place and keeps forwarding any
        // later calls to whatever getService(1) then returns.
        LocationConstants.getService(1).destroy();
    }

    @Override
    public final void enableUseSystemLocation(boolean z) {
        LocationConstants.getService(1).enableUseSystemLocation(z);
    }

    @Override
    public final void enableUseSystemSignal(boolean z) {
        LocationConstants.getService(1).enableUseSystemSignal(z);
    }

    @Override
    public final void fakeNetworkLocation(boolean z) {
        LocationConstants.getService(1).fakeNetworkLocation(z);
    }

    @Override
    public final void fakeRtkLocation(boolean z) {
        LocationConstants.getService(1).fakeRtkLocation(z);
    }

    @Override
    public final double getBearing(double d, double d2, double d3, double d4) {
        // The four coordinates are passed in the order received. Their order and units are
        // whatever the target expects, and the delegate does no conversion.
        return LocationConstants.getService(1).getBearing(d, d2, d3, d4);
    }

    @Override
    public final float getCurrentDeviceHeading() {
        return LocationConstants.getService(1).getCurrentDeviceHeading();
    }

    @Override
    public final double getDistance(double d, double d2, double d3, double d4) {
        // The arguments and the result pass through as is, exactly as in getBearing.
        return LocationConstants.getService(1).getDistance(d, d2, d3, d4);
    }

    @Override
    public final int getFixSatelliteCount() {
        return LocationConstants.getService(1).getFixSatelliteCount();
    }

    @Override
    public final String getHistoryPointsFromLocEngine() {
        return LocationConstants.getService(1).getHistoryPointsFromLocEngine();
    }

    @Override
    public final String getHistoryTrace() {
        return LocationConstants.getService(1).getHistoryTrace();
    }

    @Override
    @Nullable
    public final JSONObject getInitParams(@Nullable Map<String, String> map) {
        // The nullability annotations mark that both map and the result may be null. The delegate
        // passes a null map through and adds no default when the result is null.
        return LocationConstants.getService(1).getInitParams(map);
    }

    @Override
    public final List<Location> getLatestGnssLocationList() {
        // The target's list is returned without copying or wrapping here.
        return LocationConstants.getService(1).getLatestGnssLocationList();
    }

    @Override
    public final Location getLatestLocation() {
        // The no-argument overload and the int overload at the end of the class each forward to
        // the matching overload on the target.
        return LocationConstants.getService(1).getLatestLocation();
    }

    @Override
    public final Location getLatestOriginalLocation() {
        return LocationConstants.getService(1).getLatestOriginalLocation();
    }

    @Override
    public final double[] getOffsetLatlng(double d, double d2) {
        // The returned array comes from the target as is; its length and content are set there.
        return LocationConstants.getService(1).getOffsetLatlng(d, d2);
    }

    @Override
    public final List<Satellite> getSatelliteList() {
        return LocationConstants.getService(1).getSatelliteList();
    }

    @Override
    public final int getSystemHighLocationMode() {
        return LocationConstants.getService(1).getSystemHighLocationMode();
    }

    @Override
    public final int getSystemLocationMode() {
        return LocationConstants.getService(1).getSystemLocationMode();
    }

    @Override
    public final String getVersion() {
        return LocationConstants.getService(1).getVersion();
    }

    @Override
    public final void init() {
        // Initialization is not tracked here, so each call to init is forwarded, including
        // repeated ones.
        LocationConstants.getService(1).init();
    }

    @Override
    public final boolean isAirPressureAvailable() {
        return LocationConstants.getService(1).isAirPressureAvailable();
    }

    @Override
    public final boolean isGnssLocating() {
        return LocationConstants.getService(1).isGnssLocating();
    }

    @Override
    public final boolean isGnssOn() {
        return LocationConstants.getService(1).isGnssOn();
    }

    @Override
    public final boolean isLocating() {
        return LocationConstants.getService(1).isLocating();
    }

    @Override
    public final boolean isLocationDim() {
        return LocationConstants.getService(1).isLocationDim();
    }

    @Override
    public final boolean isLocationOn() {
        return LocationConstants.getService(1).isLocationOn();
    }

    @Override
    public final void notifyEventChanged(int i, int i2) {
        // Both ints are forwarded untouched; their meaning is decided by the target.
        LocationConstants.getService(1).notifyEventChanged(i, i2);
    }

    @Override
    public final void notifyFeedback(long j) {
        LocationConstants.getService(1).notifyFeedback(j);
    }

    @Override
    public final void notifyForegroundServiceByNavi(boolean z) {
        LocationConstants.getService(1).notifyForegroundServiceByNavi(z);
    }

    @Override
    public final void notifyMagnetometerInterfere() {
        LocationConstants.getService(1).notifyMagnetometerInterfere();
    }

    @Override
    public final void notifyPermissionChanged() {
        LocationConstants.getService(1).notifyPermissionChanged();
    }

    @Override
    public final void notifySceneChanged(int i, boolean z) {
        LocationConstants.getService(1).notifySceneChanged(i, z);
    }

    @Override
    public final void pageChanged(Object obj) {
        LocationConstants.getService(1).pageChanged(obj);
    }

    @Override
    public final void registerSatelliteStatusCallback(IGnssSatelliteListener iGnssSatelliteListener) {
        LocationConstants.getService(1).registerSatelliteStatusCallback(iGnssSatelliteListener);
    }

    @Override
    public final void removeLocationObserver(LocationRequestListener locationRequestListener) {
        // Removal is forwarded even for a listener that was never added, since the delegate holds
        // no registry to check against.
        LocationConstants.getService(1).removeLocationObserver(locationRequestListener);
    }

    @Override
    public final void removeLocationStatusObserver(ILocationStatusListener iLocationStatusListener) {
        LocationConstants.getService(1).removeLocationStatusObserver(iLocationStatusListener);
    }

    @Override
    public final void removeNetWorkLocationUpdates(INetworkLocationListener iNetworkLocationListener) {
        LocationConstants.getService(1).removeNetWorkLocationUpdates(iNetworkLocationListener);
    }

    @Override
    public final void removeOriginalLocationObserver(LocationRequestPassiveListener locationRequestPassiveListener) {
        LocationConstants.getService(1).removeOriginalLocationObserver(locationRequestPassiveListener);
    }

    @Override
    public final long requestCallBackPos(int i) {
        // The long result is passed back unchanged.
        return LocationConstants.getService(1).requestCallBackPos(i);
    }

    @Override
    public final boolean requestCell(boolean z, long j, ISignalListener iSignalListener) {
        // The boolean result of the cell request is passed back unchanged. requestWifi below works
        // the same way with its own listener.
        return LocationConstants.getService(1).requestCell(z, j, iSignalListener);
    }

    @Override
    public final void requestLocationOnce(LocationRequestOnceListener locationRequestOnceListener, int i) {
        // The one-shot listener and its int argument go to the target in one call; no timeout is
        // applied here.
        LocationConstants.getService(1).requestLocationOnce(locationRequestOnceListener, i);
    }

    @Override
    public final void requestLocationPassive(LocationRequestPassiveListener locationRequestPassiveListener) {
        LocationConstants.getService(1).requestLocationPassive(locationRequestPassiveListener);
    }

    @Override
    public final void requestLocationUpdates(LocationRequestListener locationRequestListener) {
        LocationConstants.getService(1).requestLocationUpdates(locationRequestListener);
    }

    @Override
    public final boolean requestNetWorkLocationUpdates(INetworkLocationListener iNetworkLocationListener, int i, boolean z) {
        // The boolean result shows what the target reported for this request. Removal goes through
        // removeNetWorkLocationUpdates with the same listener.
        return LocationConstants.getService(1).requestNetWorkLocationUpdates(iNetworkLocationListener, i, z);
    }

    @Override
    public final void requestPcd(IPcdListener iPcdListener) {
        LocationConstants.getService(1).requestPcd(iPcdListener);
    }

    @Override
    public final VALocationResult requestVALocationDiscern(IVALocationDiscernListener iVALocationDiscernListener) {
        // The target's VALocationResult is returned directly, alongside whatever the listener
        // later receives from the target.
        return LocationConstants.getService(1).requestVALocationDiscern(iVALocationDiscernListener);
    }

    @Override
    public final boolean requestWifi(boolean z, long j, ISignalListener iSignalListener) {
        return LocationConstants.getService(1).requestWifi(z, j, iSignalListener);
    }

    @Override
    public final String sendCommand(int i, String str) {
        // The command id and payload are passed straight through, and the string reply comes back
        // unchanged.
        return LocationConstants.getService(1).sendCommand(i, str);
    }

    @Override
    public final void setFeedbackInfo(String str) {
        LocationConstants.getService(1).setFeedbackInfo(str);
    }

    @Override
    public final void setOutterUse(String str, boolean z) {
        LocationConstants.getService(1).setOutterUse(str, z);
    }

    @Override
    public final void startLaneLocation() {
        LocationConstants.getService(1).startLaneLocation();
    }

    @Override
    public final void startMainLocation(String str, int i) {
        // Start and stop are forwarded separately, each with its own string argument, and the
        // delegate does not match them up.
        LocationConstants.getService(1).startMainLocation(str, i);
    }

    @Override
    public final boolean startReplaySignal(String str, boolean z) {
        // Replay start returns the target's boolean; stopReplaySignal takes no arguments and is
        // forwarded the same way.
        return LocationConstants.getService(1).startReplaySignal(str, z);
    }

    @Override
    public final void stopLaneLocation() {
        LocationConstants.getService(1).stopLaneLocation();
    }

    @Override
    public final void stopMainLocation(String str) {
        LocationConstants.getService(1).stopMainLocation(str);
    }

    @Override
    public final void stopReplaySignal() {
        LocationConstants.getService(1).stopReplaySignal();
    }

    @Override
    public final void unregisterSatelliteStatusCallback(IGnssSatelliteListener iGnssSatelliteListener) {
        LocationConstants.getService(1).unregisterSatelliteStatusCallback(iGnssSatelliteListener);
    }

    @Override
    public final void vAppAsyncExecute() {
        // The vApp lifecycle calls here and below are forwarded one to one. No order among them is
        // checked in this class.
        LocationConstants.getService(1).vAppAsyncExecute();
    }

    @Override
    public final void vAppCreate() {
        LocationConstants.getService(1).vAppCreate();
    }

    @Override
    public final void vAppEnterForeBack(boolean z) {
        LocationConstants.getService(1).vAppEnterForeBack(z);
    }

    @Override
    public final void vAppPause() {
        LocationConstants.getService(1).vAppPause();
    }

    @Override
    public final Location getLatestLocation(int i) {
        return LocationConstants.getService(1).getLatestLocation(i);
    }
}
