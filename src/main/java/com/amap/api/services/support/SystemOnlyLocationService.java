/*
 * Provides a location service that takes fixes only from the system location provider. The
 * constructor configures and initializes the SDK's location service singleton, then creates a
 * LocationServiceHelper that holds the registered listeners and reports whether locating is
 * active. startLocation subscribes the inner listener to system updates; each accepted fix is
 * converted, shifted by the mainland offset with its original coordinates kept as attributes, and
 * dispatched through the helper. stopLocation and destroy unsubscribe. Most other interface
 * methods are empty or return fixed values.
 */
package com.amap.api.services.support;

import android.hardware.SensorManager;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.amap.bundle.adiu.AdiuService;
import com.amap.bundle.blutils.device.DeviceInfo;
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
import com.amap.location.sdkh.AmapLocationService;
import com.amap.location.sdkh.base.LocationConfigEx;
import com.amap.location.sdkh.base.LocationContext;
import com.amap.location.sdkh.base.LocationGlobal;
import com.amap.location.sdkh.base.common.SystemHelper;
import com.amap.location.sdkh.base.common.listener.AmapLocationListener;
import com.amap.location.sdkh.base.tools.common.TextUtils;
import com.amap.location.sdkh.base.tools.geo.GeoUtils;
import com.amap.location.sdkh.base.tools.geo.OffsetUtils;
import com.amap.location.sdkh.base.tools.log.IRecorder;
import com.amap.location.sdkh.base.tools.log.LogUtils;
import com.amap.location.sdkh.base.type.location.AmapLocation;
import com.amap.location.type.gnss.Satellite;
import com.amap.location.type.location.Location;
import com.valdevia.global.AMapAppGlobal;
import com.autonavi.common.utils.DebugConstant;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.AppInfo;
import unnamed.LocationServiceHelper;

public final class SystemOnlyLocationService implements ILocationService, LocationServiceHelper.LocationStatusProvider {
    /**
     * Created last in the constructor with this service as its status provider; its isLocating()
     * gates every incoming fix.
     */
    public final LocationServiceHelper helper;
    /**
     * The field initializer runs before the constructor body, and the same instance is passed to
     * both requestUpdates and removeUpdates.
     */
    public final MiniLocationListener miniListener = new MiniLocationListener();

    /**
     * Discards every count, data and content call; the constructor installs it as the SDK's
     * recorder.
     */
    public static final class EmptyRecorder implements IRecorder {
        @Override
        public void recordCount(int i) {
        }

        @Override
        public void recordData(int i, byte[] bArr) {
        }

        @Override
        public void recordContent(int i, String str, String str2, long j) {
        }
    }

    /**
     * Only onLocationChanged does work; provider and status callbacks are ignored.
     */
    private final class MiniLocationListener extends AmapLocationListener {
        MiniLocationListener() {
            super("mini");
        }

        @Override
        public void onProviderDisabled(String str) {
        }

        @Override
        public void onProviderEnabled(String str) {
        }

        @Override
        public void onStatusChanged(String str, int i) {
        }

        @Override
        public void onLocationChanged(AmapLocation amapLocation) {
            // A fix is dropped when the helper is not locating or when GeoUtils rejects it, so
            // listeners receive only fixes that pass both checks.
            if (SystemOnlyLocationService.this.helper.isLocating() && GeoUtils.isLocationCorrect(amapLocation)) {
                if (LocationGlobal.DEBUG) {
                    LogUtils.d("gdlocsermini", "收到定位SDK位置：" + TextUtils.getLocationLog(amapLocation));
                }
                Location locationConvert = LocationConverter.convert(amapLocation, true);
                // The offset is computed from the SDK fix's raw coordinates. The converted values
                // are saved as originLat and originLng before being replaced, and the location is
                // then marked as usable on the map, the same steps getLatestLocation(int) takes.
                double[] offsetLatlngInMainland = OffsetUtils.getOffsetLatlngInMainland(amapLocation.getLatitude(), amapLocation.getLongitude());
                locationConvert.putOptAttr("originLat", locationConvert.getLatitude());
                locationConvert.putOptAttr("originLng", locationConvert.getLongitude());
                locationConvert.setLatitude(offsetLatlngInMainland[0]);
                locationConvert.setLongitude(offsetLatlngInMainland[1]);
                locationConvert.setCoorCanUseInMap(true);
                // Dispatched with code 1, only after every field has been set.
                SystemOnlyLocationService.this.helper.callback(1, locationConvert);
                // DeviceInfo receives the raw, unshifted coordinates as truncated integer
                // microdegrees and a whole-number accuracy. Example: longitude 120.5 becomes
                // 120500000.
                DeviceInfo.getInstance(AMapAppGlobal.getApplication()).setLocation((int) (amapLocation.getLongitude() * 1000000.0d), (int) (amapLocation.getLatitude() * 1000000.0d), (int) amapLocation.getAccuracy());
            }
        }
    }

    /**
     * Fills the SDK config with the debug flag, device and app identifiers and app labels, and
     * installs the discarding recorder. It then initializes the SDK singleton; the helper is
     * created only after that init returns.
     */
    public SystemOnlyLocationService() {
        LocationConfigEx locationConfigEx = new LocationConfigEx();
        locationConfigEx.productDebug = DebugConstant.DEBUG;
        locationConfigEx.perAdiu = AdiuService.getInstance().getAdiu();
        locationConfigEx.perTid = TidProvider.getTid(AMapAppGlobal.getApplication());
        locationConfigEx.perOaid = DeviceIdentifier.Holder.INSTANCE.getOaid();
        locationConfigEx.appName = "amap";
        locationConfigEx.appProcessName = "com.autonavi.minimap_mini";
        locationConfigEx.appLabelName = "amap";
        locationConfigEx.appVersionName1 = AppInfo.getVersion();
        locationConfigEx.appResident = false;
        locationConfigEx.appSystemWhiteList = true;
        locationConfigEx.recorderImpl = new EmptyRecorder();
        AmapLocationService.getInstance().init(AMapAppGlobal.getApplication(), locationConfigEx, true, true);
        this.helper = new LocationServiceHelper(this);
    }

    /**
     * INSTANCE, and with it the SDK init, is created on first access to this holder, and JVM class
     * initialization makes that happen once across threads.
     */
    public static final class SingletonHolder {
        public static final SystemOnlyLocationService INSTANCE = new SystemOnlyLocationService();
    }

    /**
     * Passes 0, which skips the age check, so any last known fix is returned.
     */
    @Override
    public Location getLatestLocation() {
        return getLatestLocation(0);
    }

    @Override
    public void init() {
    }

    @Override
    public String getVersion() {
        return "";
    }

    @Override
    public float getCurrentDeviceHeading() {
        return AmapLocationService.getInstance().getCurrentDeviceHeading();
    }

    @Override
    public void setOutterUse(String str, boolean z) {
    }

    @Override
    public void fakeNetworkLocation(boolean z) {
    }

    @Override
    public void fakeRtkLocation(boolean z) {
    }

    @Override
    public void enableUseSystemLocation(boolean z) {
    }

    @Override
    public void enableUseSystemSignal(boolean z) {
    }

    @Override
    public boolean isLocating() {
        return this.helper.isLocating();
    }

    @Override
    public void startMainLocation(String str, int i) {
    }

    @Override
    public void stopMainLocation(String str) {
    }

    /**
     * The argument is only logged; it does not change the update request made with the main
     * looper.
     */
    @Override
    public void startLocation(int i) {
        LogUtils.s("gdlocsermini", "startLocation:" + i);
        LocationContext.getSignal().getSysloc().requestUpdates(this.miniListener, Looper.getMainLooper());
    }

    @Override
    public void stopLocation() {
        // Removes the same listener instance that startLocation registered.
        LogUtils.s("gdlocsermini", "stopLocation");
        LocationContext.getSignal().getSysloc().removeUpdates(this.miniListener);
    }

    @Override
    public void addOriginalLocationObserver(LocationRequestPassiveListener locationRequestPassiveListener) {
    }

    @Override
    public void removeOriginalLocationObserver(LocationRequestPassiveListener locationRequestPassiveListener) {
    }

    @Override
    public Location getLatestOriginalLocation() {
        return null;
    }

    @Override
    public void removeLocationObserver(LocationRequestListener locationRequestListener) {
        this.helper.removeListener(locationRequestListener);
    }

    /**
     * Passive listeners go into the same helper as regular ones, both with the main looper.
     */
    @Override
    public void requestLocationPassive(LocationRequestPassiveListener locationRequestPassiveListener) {
        this.helper.addListener(locationRequestPassiveListener, Looper.getMainLooper());
    }

    @Override
    public void requestLocationUpdates(LocationRequestListener locationRequestListener) {
        this.helper.addListener(locationRequestListener, Looper.getMainLooper());
    }

    @Override
    public void requestLocationOnce(LocationRequestOnceListener locationRequestOnceListener, int i) {
    }

    /**
     * Returns a new, empty result on each call.
     */
    @Override
    public VALocationResult requestVALocationDiscern(IVALocationDiscernListener iVALocationDiscernListener) {
        return new VALocationResult();
    }

    @Override
    public void requestPcd(IPcdListener iPcdListener) {
    }

    @Override
    public boolean requestNetWorkLocationUpdates(INetworkLocationListener iNetworkLocationListener, int i, boolean z) {
        return false;
    }

    @Override
    public void removeNetWorkLocationUpdates(INetworkLocationListener iNetworkLocationListener) {
    }

    @Override
    public String sendCommand(int i, String str) {
        return null;
    }

    @Override
    public boolean appCanLocation() {
        return false;
    }

    @Override
    public void vAppCreate() {
    }

    @Override
    public void vAppPause() {
    }

    @Override
    public void vAppAsyncExecute() {
    }

    @Override
    public void vAppEnterForeBack(boolean z) {
    }

    @Override
    public void pageChanged(Object obj) {
    }

    @Override
    public void notifyEventChanged(int i, int i2) {
    }

    @Override
    public void notifySceneChanged(int i, boolean z) {
    }

    @Override
    public void notifyPermissionChanged() {
    }

    @Override
    public void notifyMagnetometerInterfere() {
    }

    /**
     * Only the system subscription is removed; listeners already added to the helper stay
     * registered.
     */
    @Override
    public void destroy() {
        stopLocation();
    }

    @Override
    public void addLocationStatusObserver(ILocationStatusListener iLocationStatusListener) {
    }

    @Override
    public void removeLocationStatusObserver(ILocationStatusListener iLocationStatusListener) {
    }

    @Override
    public int getSystemLocationMode() {
        return 0;
    }

    @Override
    public int getSystemHighLocationMode() {
        return -1;
    }

    @Override
    public void setFeedbackInfo(String str) {
    }

    @Override
    public boolean startReplaySignal(String str, boolean z) {
        return false;
    }

    @Override
    public void stopReplaySignal() {
    }

    @Override
    public long requestCallBackPos(int i) {
        return 0L;
    }

    @Override
    public String getHistoryPointsFromLocEngine() {
        return null;
    }

    /**
     * Returns a new empty list on each call, while getLatestGnssLocationList returns null.
     */
    @Override
    public List<Satellite> getSatelliteList() {
        return new ArrayList<>();
    }

    /**
     * Reads the platform LocationManager state for the "gps" provider, not the helper's locating
     * state.
     */
    @Override
    public boolean isGnssLocating() {
        return SystemHelper.getLocaitionManager().isProviderEnabled("gps");
    }

    @Override
    public void registerSatelliteStatusCallback(IGnssSatelliteListener iGnssSatelliteListener) {
    }

    @Override
    public void unregisterSatelliteStatusCallback(IGnssSatelliteListener iGnssSatelliteListener) {
    }

    @Override
    public int getFixSatelliteCount() {
        return 0;
    }

    @Override
    public boolean requestWifi(boolean z, long j, ISignalListener iSignalListener) {
        return false;
    }

    @Override
    public double getDistance(double d, double d2, double d3, double d4) {
        return GeoUtils.distance(d, d2, d3, d4);
    }

    @Override
    @Nullable
    public JSONObject getInitParams(@Nullable Map<String, String> map) {
        return new JSONObject();
    }

    @Override
    public List<Location> getLatestGnssLocationList() {
        return null;
    }

    @Override
    public String getHistoryTrace() {
        return null;
    }

    @Override
    public void notifyFeedback(long j) {
    }

    @Override
    public boolean requestCell(boolean z, long j, ISignalListener iSignalListener) {
        return false;
    }

    @Override
    public double getBearing(double d, double d2, double d3, double d4) {
        return GeoUtils.bearing(d, d2, d3, d4);
    }

    @Override
    public boolean isAirPressureAvailable() {
        return ((SensorManager) AMapAppGlobal.getApplication().getSystemService("sensor")).getDefaultSensor(6) != null;
    }

    /**
     * Fixed false, as isGnssOn also is, unlike isGnssLocating, which queries the provider.
     */
    @Override
    public boolean isLocationOn() {
        return false;
    }

    @Override
    public boolean isLocationDim() {
        return AmapLocationService.getInstance().isLocationDim();
    }

    @Override
    public boolean isGnssOn() {
        return false;
    }

    @Override
    public void startLaneLocation() {
    }

    @Override
    public void stopLaneLocation() {
    }

    @Override
    public void notifyForegroundServiceByNavi(boolean z) {
    }

    /**
     * Returns null when there is no last fix, or when maxAge i is in minutes, i > 0 and the fix is
     * at least that old. Example: i = 5 and a 6-minute-old fix gives 360000 ≥ 300000, so null. The
     * 60L keeps the arithmetic in long. Unlike onLocationChanged, this path is not gated on
     * isLocating and does not notify listeners.
     */
    @Override
    public Location getLatestLocation(int i) {
        AmapLocation latestLocation = LocationContext.getSignal().getSysloc().getLatestLocation();
        long jCurrentTimeMillis = System.currentTimeMillis();
        if (latestLocation == null || (i > 0 && jCurrentTimeMillis - latestLocation.getLocationUtcTime() >= i * 60L * 1000L)) {
            return null;
        }
        Location locationConvert = LocationConverter.convert(latestLocation, true);
        double[] offsetLatlngInMainland = OffsetUtils.getOffsetLatlngInMainland(latestLocation.getLatitude(), latestLocation.getLongitude());
        locationConvert.putOptAttr("originLat", locationConvert.getLatitude());
        locationConvert.putOptAttr("originLng", locationConvert.getLongitude());
        locationConvert.setLatitude(offsetLatlngInMainland[0]);
        locationConvert.setLongitude(offsetLatlngInMainland[1]);
        locationConvert.setCoorCanUseInMap(true);
        return locationConvert;
    }

    /**
     * Returns latitude at index 0 and longitude at index 1, the order both conversion paths read.
     */
    @Override
    public double[] getOffsetLatlng(double d, double d2) {
        return OffsetUtils.getOffsetLatlngInMainland(d, d2);
    }
}
