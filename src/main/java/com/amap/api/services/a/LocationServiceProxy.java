package com.amap.api.services.a;

import com.amap.api.services.support.cj;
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
    public final AtomicBoolean a = new AtomicBoolean(false);

    /**
     * 确保已执行初始化操作
     */
    public final void a() {
        if (!AppInterfaces.getModuleService().exist(8)) {
            AppInterfaces.getModuleService().require(8, 40);
        }
        if (!a.get()) {
            init();
        }
    }

    @Override
    public void init() {
        // Does nothing if the module is absent, so the flag stays false and later calls retry.
        if (AppInterfaces.getModuleService().exist(8)) {
            cj.a().init();
            a.set(true);
        }
    }

    @Override
    public void vAppCreate() {
        a();
        cj.a().vAppCreate();
    }

    @Override
    public void vAppEnterForeBack(boolean bForeBack) {
        a();
        cj.a().vAppEnterForeBack(bForeBack);
    }

    /**
     * 即将离开前台
     */
    @Override
    public void vAppPause() {
        a();
        cj.a().vAppPause();
    }

    @Override
    public void destroy() {
        // Clears the flag so the next delegated call initialises again.
        if (AppInterfaces.getModuleService().exist(8)) {
            cj.a().destroy();
            a.set(false);
        }
    }

    @Override
    public void notifyPermissionChanged() {
        a();
        cj.a().notifyPermissionChanged();
        // After a permission change the signal source retries as well.
        LocationContext.getSignal().retry();
    }

    @Override
    public void setOutterUse(String useType, boolean enable) {
        a();
        cj.a().setOutterUse(useType, enable);
    }

    @Override
    public void notifySceneChanged(int type, boolean enter) {
        a();
        cj.a().notifySceneChanged(type, enter);
    }

    /**
     * Unlike most methods, this read does not force the module or initialisation.
     */
    @Override
    public Location getLatestOriginalLocation() {
        return cj.a().getLatestOriginalLocation();
    }

    @Override
    public void pageChanged(Object page) {
        // Page changes are dropped rather than loading the module.
        if (AppInterfaces.getModuleService().exist(8)) {
            cj.a().pageChanged(page);
        }
    }

    @Override
    public void fakeNetworkLocation(boolean enable) {
        a();
        cj.a().fakeNetworkLocation(enable);
    }

    @Override
    public void stopMainLocation(String flag) {
        a();
        cj.a().stopMainLocation(flag);
    }

    @Nullable
    @Override
    public JSONObject getInitParams(@Nullable final Map<String, String> params) {
        a();
        return cj.a().getInitParams(params);
    }

    @Override
    public void setFeedbackInfo(String info) {
        a();
        cj.a().setFeedbackInfo(info);
    }

    @Override
    public void enableUseSystemLocation(boolean useSystemLocation) {
        a();
        cj.a().enableUseSystemLocation(useSystemLocation);
    }

    @Override
    public void enableUseSystemSignal(boolean systemSignal) {
        a();
        cj.a().enableUseSystemSignal(systemSignal);
    }

    @Override
    public void notifyMagnetometerInterfere() {
        a();
        cj.a().notifyMagnetometerInterfere();
    }

    @Override
    public void notifyFeedback(long duration) {
        a();
        cj.a().notifyFeedback(duration);
    }

    @Override
    public void addLocationStatusObserver(ILocationStatusListener observer) {
        a();
        cj.a().addLocationStatusObserver(observer);
    }

    @Override
    public void removeLocationStatusObserver(ILocationStatusListener observer) {
        a();
        cj.a().removeLocationStatusObserver(observer);
    }

    @Override
    public void notifyEventChanged(int type, int event) {
        a();
        cj.a().notifyEventChanged(type, event);
    }

    @Override
    public void notifyForegroundServiceByNavi(boolean foreground) {
        a();
        cj.a().notifyForegroundServiceByNavi(foreground);
    }

    @Override
    public void requestLocationOnce(LocationRequestOnceListener listener, int timeout) {
        a();
        cj.a().requestLocationOnce(listener, timeout);
    }

    @Override
    public void requestLocationUpdates(LocationRequestListener listener) {
        a();
        cj.a().requestLocationUpdates(listener);
    }

    @Override
    public void removeLocationObserver(LocationRequestListener listener) {
        a();
        cj.a().removeLocationObserver(listener);
    }

    @Override
    public void requestLocationPassive(LocationRequestPassiveListener listener) {
        a();
        cj.a().requestLocationPassive(listener);
    }

    /**
     * 监听原始位置结果
     *
     * @param listener 原始位置结果监听
     */
    @Override
    public void addOriginalLocationObserver(LocationRequestPassiveListener listener) {
        a();
        cj.a().addOriginalLocationObserver(listener);
    }

    /**
     * 移除原始位置监听
     *
     * @param listener 原始位置结果监听
     */
    @Override
    public void removeOriginalLocationObserver(LocationRequestPassiveListener listener) {
        a();
        cj.a().removeOriginalLocationObserver(listener);
    }

    @Override
    public boolean requestNetWorkLocationUpdates(INetworkLocationListener listener, int tryCount, boolean forceCell) {
        a();
        return cj.a().requestNetWorkLocationUpdates(listener, tryCount, forceCell);
    }

    @Override
    public void removeNetWorkLocationUpdates(INetworkLocationListener listener) {
        a();
        cj.a().removeNetWorkLocationUpdates(listener);
    }

    @Override
    public void requestPcd(IPcdListener listener) {
        a();
        cj.a().requestPcd(listener);
    }

    @Override
    public String getHistoryPointsFromLocEngine() {
        a();
        return cj.a().getHistoryPointsFromLocEngine();
    }

    @Override
    public String getVersion() {
        a();
        return cj.a().getVersion();
    }

    @Override
    public boolean appCanLocation() {
        a();
        return cj.a().appCanLocation();
    }

    @Override
    public double getBearing(double latitudeA, double longitudeA, double latitudeB, double longitudeB) {
        a();
        return cj.a().getBearing(latitudeA, longitudeA, latitudeB, longitudeB);
    }

    @Override
    public double getDistance(double latitudeA, double longitudeA, double latitudeB, double longitudeB) {
        a();
        return cj.a().getDistance(latitudeA, longitudeA, latitudeB, longitudeB);
    }

    @Override
    public boolean requestWifi(boolean highPrecision, long random,
                               ISignalListener listener) {
        a();
        return cj.a().requestWifi(highPrecision, random, listener);
    }

    @Override
    public boolean requestCell(boolean highPrecision, long random,
                               ISignalListener listener) {
        a();
        return cj.a().requestCell(highPrecision, random, listener);
    }

    @Override
    public boolean isLocationDim() {
        a();
        return cj.a().isLocationDim();
    }

    @Override
    public boolean isAirPressureAvailable() {
        a();
        return cj.a().isAirPressureAvailable();
    }

    @Override
    public float getCurrentDeviceHeading() {
        a();
        return cj.a().getCurrentDeviceHeading();
    }

    @Override
    public String sendCommand(int cmd, String jsonParam) {
        a();
        return cj.a().sendCommand(cmd, jsonParam);
    }

    @Override
    public String getHistoryTrace() {
        a();
        return cj.a().getHistoryTrace();
    }

    @Override
    public VALocationResult requestVALocationDiscern(IVALocationDiscernListener listener) {
        a();
        return cj.a().requestVALocationDiscern(listener);
    }

    @Override
    public void vAppAsyncExecute() {
        a();
        cj.a().vAppAsyncExecute();
    }

    /**
     * Starts location without forcing the module or initialisation first.
     */
    @Override
    public void startMainLocation(String flag, int interval) {
        cj.a().startMainLocation(flag, interval);
    }

    @Override
    public boolean isGnssLocating() {
        a();
        return cj.a().isGnssLocating();
    }

    @Override
    public boolean isLocating() {
        a();
        return cj.a().isLocating();
    }

    @Override
    public int getSystemHighLocationMode() {
        a();
        return cj.a().getSystemHighLocationMode();
    }

    @Override
    public int getSystemLocationMode() {
        a();
        return cj.a().getSystemLocationMode();
    }

    @Override
    public void startLaneLocation() {
        a();
        cj.a().startLaneLocation();
    }

    @Override
    public void stopLaneLocation() {
        a();
        cj.a().stopLaneLocation();
    }

    @Override
    public List<Satellite> getSatelliteList() {
        a();
        return cj.a().getSatelliteList();
    }

    @Override
    public int getFixSatelliteCount() {
        a();
        return cj.a().getFixSatelliteCount();
    }

    @Override
    public void registerSatelliteStatusCallback(IGnssSatelliteListener listener) {
        a();
        cj.a().registerSatelliteStatusCallback(listener);
    }

    @Override
    public void unregisterSatelliteStatusCallback(IGnssSatelliteListener listener) {
        a();
        cj.a().unregisterSatelliteStatusCallback(listener);
    }

    /**
     * Returns without forcing initialisation first.
     */
    @Override
    public List<Location> getLatestGnssLocationList() {
        return cj.a().getLatestGnssLocationList();
    }

    @Override
    public boolean isGnssOn() {
        a();
        return cj.a().isGnssOn();
    }

    @Override
    public boolean startReplaySignal(String replayPath, boolean replaySync) {
        a();
        return cj.a().startReplaySignal(replayPath, replaySync);
    }

    @Override
    public void stopReplaySignal() {
        a();
        cj.a().stopReplaySignal();
    }

    @Override
    public boolean isLocationOn() {
        a();
        return cj.a().isLocationOn();
    }

    @Override
    public double[] getOffsetLatlng(double lat, double lon) {
        a();
        return cj.a().getOffsetLatlng(lat, lon);
    }

    @Override
    public void fakeRtkLocation(boolean isFake) {
        a();
        cj.a().fakeRtkLocation(isFake);
    }

    @Override
    public long requestCallBackPos(int baseValue) {
        a();
        return cj.a().requestCallBackPos(baseValue);
    }

    /**
     * Both overloads read without forcing initialisation.
     */
    @Override
    public Location getLatestLocation() {
        return cj.a().getLatestLocation();
    }

    @Override
    public Location getLatestLocation(int baseValue) {
        return cj.a().getLatestLocation(baseValue);
    }
}
