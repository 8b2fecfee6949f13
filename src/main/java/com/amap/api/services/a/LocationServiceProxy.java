/*
 * Implements ILocationService by forwarding each call to InstalledLocationService.get(). Most
 * methods first call ensureInitialized. If module 8 is not present, that method asks the module
 * service for it with argument 40, and then runs init while the initialized flag is false. init
 * marks the proxy initialized only when the module exists, so if loading fails, the next forwarded
 * call tries again. destroy resets the flag, so a call after it re-initializes the service. A few
 * methods forward without ensureInitialized, or only when the module already exists.
 */
package com.amap.api.services.a;

import com.amap.api.services.support.InstalledLocationService;
import androidx.annotation.Nullable;

import com.amap.AppInterfaces;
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
import com.amap.location.sdkh.base.LocationContext;
import com.amap.location.type.gnss.Satellite;
import com.amap.location.type.location.Location;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * 定位服务代理
 */
public final class LocationServiceProxy implements ILocationService {
    /**
     * 定位服务初始化标识
     */
    public final AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * 确保已执行初始化操作
     */
    public final void ensureInitialized() {
        // The module must be present before init can succeed. Requesting it here lets the first
        // forwarded call of any kind load it.
        if (!AppInterfaces.getModuleService().exist(8)) {
            AppInterfaces.getModuleService().require(8, 40);
        }
        // Skipping init when the flag is already set keeps the installed service from being
        // initialized again on every forwarded call.
        if (!initialized.get()) {
            init();
        }
    }

    @Override
    public void init() {
        // The flag is set only when the module exists. A false flag after this call means the next
        // ensureInitialized will try again.
        if (AppInterfaces.getModuleService().exist(8)) {
            InstalledLocationService.get().init();
            initialized.set(true);
        }
    }

    @Override
    public void vAppCreate() {
        // Lifecycle events are forwarded only after the module is loaded and initialized, so the
        // first event can trigger initialization.
        ensureInitialized();
        InstalledLocationService.get().vAppCreate();
    }

    @Override
    public void vAppEnterForeBack(boolean bForeBack) {
        ensureInitialized();
        InstalledLocationService.get().vAppEnterForeBack(bForeBack);
    }

    /**
     * 即将离开前台
     */
    @Override
    public void vAppPause() {
        ensureInitialized();
        InstalledLocationService.get().vAppPause();
    }

    @Override
    public void destroy() {
        // destroy does not load the module. If the module is missing, the flag is left unchanged.
        if (AppInterfaces.getModuleService().exist(8)) {
            InstalledLocationService.get().destroy();
            // With the flag cleared, the next forwarded call runs init again through
            // ensureInitialized.
            initialized.set(false);
        }
    }

    @Override
    public void notifyPermissionChanged() {
        ensureInitialized();
        InstalledLocationService.get().notifyPermissionChanged();
        // The signal retry runs after the service has been told about the permission change, so
        // that it retries under the updated permissions.
        LocationContext.getSignal().retry();
    }

    @Override
    public void setOutterUse(String useType, boolean enable) {
        ensureInitialized();
        InstalledLocationService.get().setOutterUse(useType, enable);
    }

    @Override
    public void notifySceneChanged(int type, boolean enter) {
        ensureInitialized();
        InstalledLocationService.get().notifySceneChanged(type, enter);
    }

    @Override
    public Location getLatestOriginalLocation() {
        // This call skips ensureInitialized and reads straight from the installed service, so it
        // does not trigger module loading or init.
        return InstalledLocationService.get().getLatestOriginalLocation();
    }

    @Override
    public void pageChanged(Object page) {
        // Page changes are forwarded only if the module already exists. They never trigger loading
        // or initialization.
        if (AppInterfaces.getModuleService().exist(8)) {
            InstalledLocationService.get().pageChanged(page);
        }
    }

    @Override
    public void fakeNetworkLocation(boolean enable) {
        ensureInitialized();
        InstalledLocationService.get().fakeNetworkLocation(enable);
    }

    @Override
    public void stopMainLocation(String flag) {
        ensureInitialized();
        InstalledLocationService.get().stopMainLocation(flag);
    }

    @Nullable
    @Override
    public JSONObject getInitParams(@Nullable final Map<String, String> params) {
        // The params map may be null and is passed through unchanged. The nullable result is
        // whatever the installed service returns.
        ensureInitialized();
        return InstalledLocationService.get().getInitParams(params);
    }

    @Override
    public void setFeedbackInfo(String info) {
        ensureInitialized();
        InstalledLocationService.get().setFeedbackInfo(info);
    }

    @Override
    public void enableUseSystemLocation(boolean useSystemLocation) {
        ensureInitialized();
        InstalledLocationService.get().enableUseSystemLocation(useSystemLocation);
    }

    @Override
    public void enableUseSystemSignal(boolean systemSignal) {
        ensureInitialized();
        InstalledLocationService.get().enableUseSystemSignal(systemSignal);
    }

    @Override
    public void notifyMagnetometerInterfere() {
        ensureInitialized();
        InstalledLocationService.get().notifyMagnetometerInterfere();
    }

    @Override
    public void notifyFeedback(long duration) {
        ensureInitialized();
        InstalledLocationService.get().notifyFeedback(duration);
    }

    @Override
    public void addLocationStatusObserver(ILocationStatusListener observer) {
        ensureInitialized();
        InstalledLocationService.get().addLocationStatusObserver(observer);
    }

    @Override
    public void removeLocationStatusObserver(ILocationStatusListener observer) {
        ensureInitialized();
        InstalledLocationService.get().removeLocationStatusObserver(observer);
    }

    @Override
    public void notifyEventChanged(int type, int event) {
        ensureInitialized();
        InstalledLocationService.get().notifyEventChanged(type, event);
    }

    @Override
    public void notifyForegroundServiceByNavi(boolean foreground) {
        ensureInitialized();
        InstalledLocationService.get().notifyForegroundServiceByNavi(foreground);
    }

    @Override
    public void requestLocationOnce(LocationRequestOnceListener listener, int timeout) {
        ensureInitialized();
        // The timeout is passed through unchanged. Timing and delivery to the listener are handled
        // by the installed service.
        InstalledLocationService.get().requestLocationOnce(listener, timeout);
    }

    @Override
    public void requestLocationUpdates(LocationRequestListener listener) {
        ensureInitialized();
        InstalledLocationService.get().requestLocationUpdates(listener);
    }

    @Override
    public void removeLocationObserver(LocationRequestListener listener) {
        ensureInitialized();
        InstalledLocationService.get().removeLocationObserver(listener);
    }

    @Override
    public void requestLocationPassive(LocationRequestPassiveListener listener) {
        ensureInitialized();
        InstalledLocationService.get().requestLocationPassive(listener);
    }

    /**
     * 监听原始位置结果
     *
     * @param listener 原始位置结果监听
     */
    @Override
    public void addOriginalLocationObserver(LocationRequestPassiveListener listener) {
        ensureInitialized();
        InstalledLocationService.get().addOriginalLocationObserver(listener);
    }

    /**
     * 移除原始位置监听
     *
     * @param listener 原始位置结果监听
     */
    @Override
    public void removeOriginalLocationObserver(LocationRequestPassiveListener listener) {
        ensureInitialized();
        InstalledLocationService.get().removeOriginalLocationObserver(listener);
    }

    @Override
    public boolean requestNetWorkLocationUpdates(INetworkLocationListener listener, int tryCount, boolean forceCell) {
        ensureInitialized();
        // The boolean returned is the installed service's answer for this request, and tryCount
        // and forceCell are passed through unchanged.
        return InstalledLocationService.get().requestNetWorkLocationUpdates(listener, tryCount, forceCell);
    }

    @Override
    public void removeNetWorkLocationUpdates(INetworkLocationListener listener) {
        ensureInitialized();
        InstalledLocationService.get().removeNetWorkLocationUpdates(listener);
    }

    @Override
    public void requestPcd(IPcdListener listener) {
        ensureInitialized();
        InstalledLocationService.get().requestPcd(listener);
    }

    @Override
    public String getHistoryPointsFromLocEngine() {
        ensureInitialized();
        return InstalledLocationService.get().getHistoryPointsFromLocEngine();
    }

    @Override
    public String getVersion() {
        ensureInitialized();
        return InstalledLocationService.get().getVersion();
    }

    @Override
    public boolean appCanLocation() {
        ensureInitialized();
        return InstalledLocationService.get().appCanLocation();
    }

    @Override
    public double getBearing(double latitudeA, double longitudeA, double latitudeB, double longitudeB) {
        ensureInitialized();
        // Both coordinate pairs are passed through in latitude-then-longitude order. The bearing
        // is computed by the installed service.
        return InstalledLocationService.get().getBearing(latitudeA, longitudeA, latitudeB, longitudeB);
    }

    @Override
    public double getDistance(double latitudeA, double longitudeA, double latitudeB, double longitudeB) {
        ensureInitialized();
        return InstalledLocationService.get().getDistance(latitudeA, longitudeA, latitudeB, longitudeB);
    }

    @Override
    public boolean requestWifi(boolean highPrecision, long random,
                               ISignalListener listener) {
        ensureInitialized();
        return InstalledLocationService.get().requestWifi(highPrecision, random, listener);
    }

    @Override
    public boolean requestCell(boolean highPrecision, long random,
                               ISignalListener listener) {
        ensureInitialized();
        return InstalledLocationService.get().requestCell(highPrecision, random, listener);
    }

    @Override
    public boolean isLocationDim() {
        ensureInitialized();
        return InstalledLocationService.get().isLocationDim();
    }

    @Override
    public boolean isAirPressureAvailable() {
        ensureInitialized();
        return InstalledLocationService.get().isAirPressureAvailable();
    }

    @Override
    public float getCurrentDeviceHeading() {
        ensureInitialized();
        return InstalledLocationService.get().getCurrentDeviceHeading();
    }

    @Override
    public String sendCommand(int cmd, String jsonParam) {
        ensureInitialized();
        // The command number and JSON string are forwarded as they are, and the reply string is
        // returned unchanged.
        return InstalledLocationService.get().sendCommand(cmd, jsonParam);
    }

    @Override
    public String getHistoryTrace() {
        ensureInitialized();
        return InstalledLocationService.get().getHistoryTrace();
    }

    @Override
    public VALocationResult requestVALocationDiscern(IVALocationDiscernListener listener) {
        ensureInitialized();
        return InstalledLocationService.get().requestVALocationDiscern(listener);
    }

    @Override
    public void vAppAsyncExecute() {
        ensureInitialized();
        InstalledLocationService.get().vAppAsyncExecute();
    }

    @Override
    public void startMainLocation(String flag, int interval) {
        // Unlike stopMainLocation, this call has no ensureInitialized, so it relies on the service
        // already having been initialized by an earlier call.
        InstalledLocationService.get().startMainLocation(flag, interval);
    }

    @Override
    public boolean isGnssLocating() {
        ensureInitialized();
        return InstalledLocationService.get().isGnssLocating();
    }

    @Override
    public boolean isLocating() {
        ensureInitialized();
        return InstalledLocationService.get().isLocating();
    }

    @Override
    public int getSystemHighLocationMode() {
        ensureInitialized();
        return InstalledLocationService.get().getSystemHighLocationMode();
    }

    @Override
    public int getSystemLocationMode() {
        ensureInitialized();
        return InstalledLocationService.get().getSystemLocationMode();
    }

    @Override
    public void startLaneLocation() {
        ensureInitialized();
        InstalledLocationService.get().startLaneLocation();
    }

    @Override
    public void stopLaneLocation() {
        ensureInitialized();
        InstalledLocationService.get().stopLaneLocation();
    }

    @Override
    public List<Satellite> getSatelliteList() {
        ensureInitialized();
        return InstalledLocationService.get().getSatelliteList();
    }

    @Override
    public int getFixSatelliteCount() {
        ensureInitialized();
        return InstalledLocationService.get().getFixSatelliteCount();
    }

    @Override
    public void registerSatelliteStatusCallback(IGnssSatelliteListener listener) {
        ensureInitialized();
        InstalledLocationService.get().registerSatelliteStatusCallback(listener);
    }

    @Override
    public void unregisterSatelliteStatusCallback(IGnssSatelliteListener listener) {
        ensureInitialized();
        InstalledLocationService.get().unregisterSatelliteStatusCallback(listener);
    }

    @Override
    public List<Location> getLatestGnssLocationList() {
        // Like the other getLatest methods, this forwards without ensureInitialized.
        return InstalledLocationService.get().getLatestGnssLocationList();
    }

    @Override
    public boolean isGnssOn() {
        ensureInitialized();
        return InstalledLocationService.get().isGnssOn();
    }

    @Override
    public boolean startReplaySignal(String replayPath, boolean replaySync) {
        ensureInitialized();
        return InstalledLocationService.get().startReplaySignal(replayPath, replaySync);
    }

    @Override
    public void stopReplaySignal() {
        ensureInitialized();
        InstalledLocationService.get().stopReplaySignal();
    }

    @Override
    public boolean isLocationOn() {
        ensureInitialized();
        return InstalledLocationService.get().isLocationOn();
    }

    @Override
    public double[] getOffsetLatlng(double lat, double lon) {
        ensureInitialized();
        // The coordinate pair returned comes from the installed service. This proxy does not
        // change it.
        return InstalledLocationService.get().getOffsetLatlng(lat, lon);
    }

    @Override
    public void fakeRtkLocation(boolean isFake) {
        ensureInitialized();
        InstalledLocationService.get().fakeRtkLocation(isFake);
    }

    @Override
    public long requestCallBackPos(int baseValue) {
        ensureInitialized();
        return InstalledLocationService.get().requestCallBackPos(baseValue);
    }

    @Override
    public Location getLatestLocation() {
        // Both getLatestLocation overloads skip ensureInitialized, so they never trigger module
        // loading.
        return InstalledLocationService.get().getLatestLocation();
    }

    @Override
    public Location getLatestLocation(int baseValue) {
        return InstalledLocationService.get().getLatestLocation(baseValue);
    }
}
