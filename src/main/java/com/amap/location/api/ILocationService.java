package com.amap.location.api;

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
 * The location service the app talks to: location updates of several kinds, signal requests,
 * status and scene notifications, and the app lifecycle it follows.
 */
public interface ILocationService {
    void addLocationStatusObserver(ILocationStatusListener observer);
    void addOriginalLocationObserver(LocationRequestPassiveListener listener);
    boolean appCanLocation();
    void destroy();
    void enableUseSystemLocation(boolean useSystemLocation);
    void enableUseSystemSignal(boolean systemSignal);
    void fakeNetworkLocation(boolean enable);
    void fakeRtkLocation(boolean isFake);
    double getBearing(double latitudeA, double longitudeA, double latitudeB, double longitudeB);
    float getCurrentDeviceHeading();
    double getDistance(double latitudeA, double longitudeA, double latitudeB, double longitudeB);
    int getFixSatelliteCount();
    String getHistoryPointsFromLocEngine();
    String getHistoryTrace();
    JSONObject getInitParams(Map<String, String> params);
    List<Location> getLatestGnssLocationList();
    Location getLatestLocation();
    Location getLatestLocation(int baseValue);
    Location getLatestOriginalLocation();
    double[] getOffsetLatlng(double lat, double lon);
    List<Satellite> getSatelliteList();
    int getSystemHighLocationMode();
    int getSystemLocationMode();
    String getVersion();
    void init();
    boolean isAirPressureAvailable();
    boolean isGnssLocating();
    boolean isGnssOn();
    boolean isLocating();
    boolean isLocationDim();
    boolean isLocationOn();
    void notifyEventChanged(int type, int event);
    void notifyFeedback(long duration);
    void notifyForegroundServiceByNavi(boolean foreground);
    void notifyMagnetometerInterfere();
    void notifyPermissionChanged();
    void notifySceneChanged(int type, boolean enter);
    void pageChanged(Object page);
    void registerSatelliteStatusCallback(IGnssSatelliteListener listener);
    void removeLocationObserver(LocationRequestListener listener);
    void removeLocationStatusObserver(ILocationStatusListener observer);
    void removeNetWorkLocationUpdates(INetworkLocationListener listener);
    void removeOriginalLocationObserver(LocationRequestPassiveListener listener);
    long requestCallBackPos(int baseValue);
    boolean requestCell(boolean highPrecision, long random, ISignalListener listener);
    void requestLocationOnce(LocationRequestOnceListener listener, int timeout);
    void requestLocationPassive(LocationRequestPassiveListener listener);
    void requestLocationUpdates(LocationRequestListener listener);
    boolean requestNetWorkLocationUpdates(INetworkLocationListener listener, int tryCount, boolean forceCell);
    void requestPcd(IPcdListener listener);
    VALocationResult requestVALocationDiscern(IVALocationDiscernListener listener);
    boolean requestWifi(boolean highPrecision, long random, ISignalListener listener);
    String sendCommand(int cmd, String jsonParam);
    void setFeedbackInfo(String info);
    void setOutterUse(String useType, boolean enable);
    void startLaneLocation();
    void startMainLocation(String flag, int interval);
    boolean startReplaySignal(String replayPath, boolean replaySync);
    void stopLaneLocation();
    void stopMainLocation(String flag);
    void stopReplaySignal();
    void unregisterSatelliteStatusCallback(IGnssSatelliteListener listener);
    void vAppAsyncExecute();
    void vAppCreate();
    void vAppEnterForeBack(boolean bForeBack);
    void vAppPause();
}
