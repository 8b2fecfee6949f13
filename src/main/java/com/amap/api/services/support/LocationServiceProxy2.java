/*
 * Implements ILocationService by handing every call, with its arguments unchanged, to the object
 * returned by LocationConstants.getInstance(2), and returning that object's result as is. Apart
 * from the static instance field the proxy keeps no state, so each call looks the target up again.
 * Any ordering, threading or listener bookkeeping rules are therefore those of that target, not of
 * this class.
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

/**
 * 定位服务代理，所有调用都转发给场景 2 的定位服务实例
 */
public final class LocationServiceProxy2 implements ILocationService {

    /**
     * Static shared handle, volatile so that a value written by one thread is seen by readers on
     * other threads; the forwarding methods below do not read it.
     */
    public volatile static LocationServiceProxy2 instance;

    @Override
    public void addLocationStatusObserver(ILocationStatusListener iLocationStatusListener) {
        // Adds the status listener on the target; removeLocationStatusObserver takes the same
        // listener type to detach it.
        LocationConstants.getInstance(2).addLocationStatusObserver(iLocationStatusListener);
    }

    @Override
    public void addOriginalLocationObserver(LocationRequestPassiveListener locationRequestPassiveListener) {
        // Registers a passive listener for original locations; removeOriginalLocationObserver
        // takes the same type.
        LocationConstants.getInstance(2).addOriginalLocationObserver(locationRequestPassiveListener);
    }

    @Override
    public boolean appCanLocation() {
        // The answer comes straight from the target; the proxy adds no checks of its own.
        return LocationConstants.getInstance(2).appCanLocation();
    }

    @Override
    public void destroy() {
        // Forwarded as is; the proxy holds nothing to release, so later calls still go to
        // getInstance(2).
        LocationConstants.getInstance(2).destroy();
    }

    @Override
    public void enableUseSystemLocation(boolean b) {
        // The flag is passed through unchanged and not remembered by the proxy.
        LocationConstants.getInstance(2).enableUseSystemLocation(b);
    }

    @Override
    public void enableUseSystemSignal(boolean b) {
        LocationConstants.getInstance(2).enableUseSystemSignal(b);
    }

    @Override
    public void fakeNetworkLocation(boolean b) {
        // Toggle forwarded to the target; reading it back is up to the target, since the proxy
        // stores nothing.
        LocationConstants.getInstance(2).fakeNetworkLocation(b);
    }

    @Override
    public void fakeRtkLocation(boolean b) {
        LocationConstants.getInstance(2).fakeRtkLocation(b);
    }

    @Override
    public double getBearing(double v, double v1, double v2, double v3) {
        // The four doubles go through in the same order; ranges and units are left to the target.
        return LocationConstants.getInstance(2).getBearing(v, v1, v2, v3);
    }

    @Override
    public float getCurrentDeviceHeading() {
        return LocationConstants.getInstance(2).getCurrentDeviceHeading();
    }

    @Override
    public double getDistance(double v, double v1, double v2, double v3) {
        // Same argument order as getBearing, passed through without checks.
        return LocationConstants.getInstance(2).getDistance(v, v1, v2, v3);
    }

    @Override
    public int getFixSatelliteCount() {
        return LocationConstants.getInstance(2).getFixSatelliteCount();
    }

    @Override
    public String getHistoryPointsFromLocEngine() {
        return LocationConstants.getInstance(2).getHistoryPointsFromLocEngine();
    }

    @Override
    public String getHistoryTrace() {
        return LocationConstants.getInstance(2).getHistoryTrace();
    }

    @Nullable
    @Override
    public JSONObject getInitParams(@Nullable Map<String, String> map) {
        // map may be null, as annotated, and the returned object may be null too.
        return LocationConstants.getInstance(2).getInitParams(map);
    }

    @Override
    public List<Location> getLatestGnssLocationList() {
        return LocationConstants.getInstance(2).getLatestGnssLocationList();
    }

    @Override
    public Location getLatestLocation() {
        return LocationConstants.getInstance(2).getLatestLocation();
    }

    @Override
    public Location getLatestLocation(int scene) {
        // The scene argument is only passed on; the target is always the one from getInstance(2),
        // whatever scene holds.
        return LocationConstants.getInstance(2).getLatestLocation(scene);
    }

    @Override
    public Location getLatestOriginalLocation() {
        return LocationConstants.getInstance(2).getLatestOriginalLocation();
    }

    @Override
    public double[] getOffsetLatlng(double v, double v1) {
        // Both coordinates pass through in order, and the returned array comes straight from the
        // target.
        return LocationConstants.getInstance(2).getOffsetLatlng(v, v1);
    }

    @Override
    public List<Satellite> getSatelliteList() {
        return LocationConstants.getInstance(2).getSatelliteList();
    }

    @Override
    public int getSystemHighLocationMode() {
        return LocationConstants.getInstance(2).getSystemHighLocationMode();
    }

    @Override
    public int getSystemLocationMode() {
        return LocationConstants.getInstance(2).getSystemLocationMode();
    }

    @Override
    public String getVersion() {
        return LocationConstants.getInstance(2).getVersion();
    }

    @Override
    public void init() {
        // Forwards initialisation; the proxy itself has nothing to set up.
        LocationConstants.getInstance(2).init();
    }

    @Override
    public boolean isAirPressureAvailable() {
        return LocationConstants.getInstance(2).isAirPressureAvailable();
    }

    @Override
    public boolean isGnssLocating() {
        return LocationConstants.getInstance(2).isGnssLocating();
    }

    @Override
    public boolean isGnssOn() {
        return LocationConstants.getInstance(2).isGnssOn();
    }

    @Override
    public boolean isLocating() {
        return LocationConstants.getInstance(2).isLocating();
    }

    @Override
    public boolean isLocationDim() {
        return LocationConstants.getInstance(2).isLocationDim();
    }

    @Override
    public boolean isLocationOn() {
        return LocationConstants.getInstance(2).isLocationOn();
    }

    @Override
    public void notifyEventChanged(int i, int i1) {
        LocationConstants.getInstance(2).notifyEventChanged(i, i1);
    }

    @Override
    public void notifyFeedback(long l) {
        LocationConstants.getInstance(2).notifyFeedback(l);
    }

    @Override
    public void notifyForegroundServiceByNavi(boolean b) {
        LocationConstants.getInstance(2).notifyForegroundServiceByNavi(b);
    }

    @Override
    public void notifyMagnetometerInterfere() {
        LocationConstants.getInstance(2).notifyMagnetometerInterfere();
    }

    @Override
    public void notifyPermissionChanged() {
        LocationConstants.getInstance(2).notifyPermissionChanged();
    }

    @Override
    public void notifySceneChanged(int i, boolean b) {
        // The scene number and flag are passed on; they do not change which target the proxy
        // calls.
        LocationConstants.getInstance(2).notifySceneChanged(i, b);
    }

    @Override
    public void pageChanged(Object o) {
        LocationConstants.getInstance(2).pageChanged(o);
    }

    @Override
    public void registerSatelliteStatusCallback(IGnssSatelliteListener iGnssSatelliteListener) {
        // Pair with unregisterSatelliteStatusCallback, which takes the same listener type.
        LocationConstants.getInstance(2).registerSatelliteStatusCallback(iGnssSatelliteListener);
    }

    @Override
    public void removeLocationObserver(LocationRequestListener locationRequestListener) {
        // Takes the same listener type that requestLocationUpdates registers.
        LocationConstants.getInstance(2).removeLocationObserver(locationRequestListener);
    }

    @Override
    public void removeLocationStatusObserver(ILocationStatusListener iLocationStatusListener) {
        LocationConstants.getInstance(2).removeLocationStatusObserver(iLocationStatusListener);
    }

    @Override
    public void removeNetWorkLocationUpdates(INetworkLocationListener iNetworkLocationListener) {
        // Takes the listener type registered through requestNetWorkLocationUpdates.
        LocationConstants.getInstance(2).removeNetWorkLocationUpdates(iNetworkLocationListener);
    }

    @Override
    public void removeOriginalLocationObserver(LocationRequestPassiveListener locationRequestPassiveListener) {
        LocationConstants.getInstance(2).removeOriginalLocationObserver(locationRequestPassiveListener);
    }

    @Override
    public long requestCallBackPos(int i) {
        // The int goes through unchanged, and the target's long is returned.
        return LocationConstants.getInstance(2).requestCallBackPos(i);
    }

    @Override
    public boolean requestCell(boolean b, long l, ISignalListener iSignalListener) {
        // The boolean, long and listener are passed through in order, and the target's boolean is
        // returned.
        return LocationConstants.getInstance(2).requestCell(b, l, iSignalListener);
    }

    @Override
    public void requestLocationOnce(LocationRequestOnceListener locationRequestOnceListener, int i) {
        // The listener and the int go through unchanged.
        LocationConstants.getInstance(2).requestLocationOnce(locationRequestOnceListener, i);
    }

    @Override
    public void requestLocationPassive(LocationRequestPassiveListener locationRequestPassiveListener) {
        LocationConstants.getInstance(2).requestLocationPassive(locationRequestPassiveListener);
    }

    @Override
    public void requestLocationUpdates(final LocationRequestListener locationRequestListener) {
        // final on the parameter only affects this method; the listener reaches the target as is.
        LocationConstants.getInstance(2).requestLocationUpdates(locationRequestListener);
    }

    @Override
    public boolean requestNetWorkLocationUpdates(INetworkLocationListener iNetworkLocationListener, int i, boolean b) {
        // Returns the target's boolean as is; the int and flag are not checked here.
        return LocationConstants.getInstance(2).requestNetWorkLocationUpdates(iNetworkLocationListener, i, b);
    }

    @Override
    public void requestPcd(IPcdListener iPcdListener) {
        LocationConstants.getInstance(2).requestPcd(iPcdListener);
    }

    @Override
    public VALocationResult requestVALocationDiscern(IVALocationDiscernListener iVALocationDiscernListener) {
        // The result object comes from the target unchanged.
        return LocationConstants.getInstance(2).requestVALocationDiscern(iVALocationDiscernListener);
    }

    @Override
    public boolean requestWifi(boolean b, long l, ISignalListener iSignalListener) {
        // Same argument order as requestCell, forwarded to the target's Wi-Fi request.
        return LocationConstants.getInstance(2).requestWifi(b, l, iSignalListener);
    }

    @Override
    public String sendCommand(int i, String s) {
        // The command id and text pass through; the string reply is the target's.
        return LocationConstants.getInstance(2).sendCommand(i, s);
    }

    @Override
    public void setFeedbackInfo(String s) {
        LocationConstants.getInstance(2).setFeedbackInfo(s);
    }

    @Override
    public void setOutterUse(String s, boolean b) {
        // The string and flag are forwarded together in one call.
        LocationConstants.getInstance(2).setOutterUse(s, b);
    }

    @Override
    public void startLaneLocation() {
        // Paired with stopLaneLocation; both calls reach the target found on each call.
        LocationConstants.getInstance(2).startLaneLocation();
    }

    @Override
    public void startMainLocation(String s, int i) {
        // Takes the string and int as given; stopMainLocation takes a string as well.
        LocationConstants.getInstance(2).startMainLocation(s, i);
    }

    @Override
    public boolean startReplaySignal(String s, boolean b) {
        // The path string and flag pass through, and the target's boolean is returned;
        // stopReplaySignal is its counterpart.
        return LocationConstants.getInstance(2).startReplaySignal(s, b);
    }

    @Override
    public void stopLaneLocation() {
        LocationConstants.getInstance(2).stopLaneLocation();
    }

    @Override
    public void stopMainLocation(String s) {
        LocationConstants.getInstance(2).stopMainLocation(s);
    }

    @Override
    public void stopReplaySignal() {
        LocationConstants.getInstance(2).stopReplaySignal();
    }

    @Override
    public void unregisterSatelliteStatusCallback(IGnssSatelliteListener iGnssSatelliteListener) {
        // Counterpart of registerSatelliteStatusCallback, taking the same listener type.
        LocationConstants.getInstance(2).unregisterSatelliteStatusCallback(iGnssSatelliteListener);
    }

    @Override
    public void vAppAsyncExecute() {
        // Lifecycle hooks from here down are forwarded as is, with no work in the proxy.
        LocationConstants.getInstance(2).vAppAsyncExecute();
    }

    @Override
    public void vAppCreate() {
        LocationConstants.getInstance(2).vAppCreate();
    }

    @Override
    public void vAppEnterForeBack(boolean b) {
        // The foreground or background flag is passed through unchanged.
        LocationConstants.getInstance(2).vAppEnterForeBack(b);
    }

    @Override
    public void vAppPause() {
        LocationConstants.getInstance(2).vAppPause();
    }
}
