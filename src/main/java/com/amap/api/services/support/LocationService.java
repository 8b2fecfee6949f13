/*
 * Acts as the app's single location service: it wraps the location SDK singleton, fills its config
 * with device and app identifiers, and fans fixes out to several listener groups. Raw SDK fixes
 * arrive in locationListener, are converted and offset, cached in the last-location store and
 * passed to the main, initial-callback and original-location dispatchers. Network-location, PCD,
 * status and satellite listeners live in separate collections, each with its own lock or
 * concurrent type. Several observer methods ignore calls until init() sets initialized, and
 * startLocation and stopLocation drive both the SDK and a once-per-second display-rotation loop.
 */
package com.amap.api.services.support;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.Nullable;

import com.amap.AppInterfaces;
import com.amap.bundle.adiu.AdiuService;
import com.amap.bundle.blutils.device.DeviceInfo;
import com.amap.bundle.location.engine.PosEngineWrapper;
import com.amap.bundle.location.hebi.uishow.LocationLogFloatView;
import com.amap.location.api.ILocationService;
import com.amap.location.api.define.LocationMode;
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
import com.amap.location.api.listener.LocationRequestWithoutListener;
import com.amap.location.sdkh.AmapLocationService;
import com.amap.location.sdkh.base.LocationConfigEx;
import com.amap.location.sdkh.base.LocationContext;
import com.amap.location.sdkh.base.LocationGlobal;
import com.amap.location.sdkh.base.LocationStatusListener;
import com.amap.location.sdkh.base.common.listener.AmapLocationExListener;
import com.amap.location.sdkh.base.common.listener.AmapLocationListener;
import com.amap.location.sdkh.base.common.listener.AmapPcdListener;
import com.amap.location.sdkh.base.common.workthread.WorkLooper;
import com.amap.location.sdkh.base.locator.LocatorFactory;
import com.amap.location.sdkh.base.tools.common.TextUtils;
import com.amap.location.sdkh.base.tools.geo.GeoUtils;
import com.amap.location.sdkh.base.tools.geo.OffsetUtils;
import com.amap.location.sdkh.base.tools.log.LogUtils;
import com.amap.location.sdkh.base.tools.system.PermissionUtils;
import com.amap.location.sdkh.base.type.gnss.AmapSatellite;
import com.amap.location.sdkh.base.type.location.AmapLocation;
import com.amap.location.sdkh.environment.gnss.AmapSatelliteStatusListener;
import com.amap.location.sdkh.external.AMSBridge;
import com.amap.location.sdkh.jni.NativeLocationLog;
import com.amap.location.sdkh.jni.NativeLocationRequst;
import com.amap.location.support.log.ALLog;
import com.amap.location.type.gnss.Satellite;
import com.amap.location.type.location.Location;
import com.amap.location.type.location.LocationMatch;
import com.amap.ams.aidldefine.LocationStatus;
import com.valdevia.global.AMapAppGlobal;
import com.autonavi.amap.manager.AMapServiceManager;
import com.autonavi.common.IPageContext;
import com.autonavi.common.utils.DebugConstant;
import com.autonavi.map.core.MapHostActivity;
import com.autonavi.map.fragmentcontainer.page.PageTheme;
import com.autonavi.map.fragmentcontainer.page.ScreenAdapter;
import com.autonavi.server.aos.serverkey;
import com.huawei.hicarsdk.connect.ConnectionMonitor;
import com.huawei.hicarsdk.util.CommonUtils;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

import unnamed.AMSServiceManager;
import unnamed.AmsClient;
import unnamed.AdcodeService;
import unnamed.LocationLogFloatViewManager2;
import unnamed.LocationReplayManager;
import unnamed.LocationService2;
import unnamed.LocationServiceHelper;
import unnamed.PageRouter;

/**
 * getHandler() hosts the direction loop. Callers obtain the instance through getInstance() rather
 * than constructing it, because the constructor initialises the SDK.
 */
public final class LocationService extends WorkLooper implements ILocationService, PageRouter.PageLocationCallback, LocationServiceHelper.LocationStatusProvider {
    public static boolean sDebugMode;

    public final CarConnectListener carConnectListener = new CarConnectListener();
    public final AdcodeChangeListener adcodeListener = new AdcodeChangeListener();
    /**
     * Starts true and is updated by vAppEnterForeBack; vAppCreate forwards it to the SDK, and the
     * background request log reads it together with naviForeground.
     */
    public volatile boolean appInForeground = true;
    public final CellProvider cellRequester;
    public final Handler callbackHandler;
    public final LocationConfigEx config;
    /**
     * Set on the first accepted fix so the config is re-applied and pushed once after location
     * starts working; volatile so the write is visible across threads.
     */
    public volatile boolean configApplied = false;
    public final LocationServiceHelper dispatcher;
    /**
     * Self-rescheduling loop: while locationRunning is true it sends the top activity's display
     * rotation, a Surface.ROTATION_* value from 0 to 3, to the SDK and posts itself again after
     * 1000 ms. Clearing locationRunning ends the loop at its next run, and stopLocation also
     * removes any pending post.
     */
    public final Runnable directionUpdater = new Runnable() {
        @Override
        public final void run() {
            if (LocationService.this.locationRunning) {
                Activity topActivity = AMapAppGlobal.getTopActivity();
                if (topActivity != null) {
                    try {
                        // Any exception here is logged and swallowed so the loop still
                        // reschedules.
                        AmapLocationService.getInstance().setDevDirection((byte) topActivity.getWindowManager().getDefaultDisplay().getRotation());
                    } catch (Exception e) {
                        LogUtils.d(e);
                    }
                }
                LocationService.this.getHandler().postDelayed(LocationService.this.directionUpdater, 1000L);
            }
        }
    };
    /**
     * Gates the one-time first-callback log; vAppEnterForeBack sets it back to true each time the
     * app returns to the foreground.
     */
    public boolean firstCallback = true;
    /**
     * Holds listeners that want the last known fix immediately on registration; startLocation and
     * stopLocation both clear its cached lastLocation.
     */
    public final LocationDispatcher initialCallbackDispatcher;
    /**
     * Set once inside initLock by init(); the status, network-location and PCD observer methods
     * check it and silently ignore calls made before init().
     */
    public volatile boolean initialized = false;
    public final Object initLock = new Object();
    /**
     * Shared SDK PCD callback: each result goes to every queued IPcdListener and then the queue is
     * cleared, so each requestPcd call gets exactly one answer.
     */
    public final AmapPcdListener pcdListener = new AmapPcdListener() {
        @Override
        public final String getName() {
            return null;
        }

        @Override
        public final void onResult(int i, int i2, int i3, String str) {
            // Uses the same lock as requestPcd, so a listener added during delivery waits, is not
            // cleared unseen, and receives the next result.
            synchronized (LocationService.this.pcdListeners) {
                for (IPcdListener iPcdListener : LocationService.this.pcdListeners) {
                    if (iPcdListener != null) {
                        iPcdListener.onResult(i, i2, i3, str);
                    }
                }
                LocationService.this.pcdListeners.clear();
            }
        }
    };
    public final WifiLocationProvider wifiRequester;
    public final OriginalLocationDispatcher originalDispatcher;
    public final ArrayList<IPcdListener> pcdListeners = new ArrayList<>();
    public final PageRouter pageRouter;
    /**
     * Holds the latest map-matched fix, the latest converted raw fix and their elapsedRealtime
     * timestamps, and persists them through save().
     */
    public final LastLocationStore lastLocation;
    /**
     * One listener object reused for every page-driven main request; startMainLocation overwrites
     * its comment and mode each time.
     */
    public final LocationRequestWithoutListener mainRequest;
    public volatile boolean naviForeground = false;
    /**
     * Copy-on-write set, so duplicate adds are ignored and iteration sees a snapshot; the explicit
     * lock still serialises the recompute of interval and online flag.
     */
    public final CopyOnWriteArraySet<INetworkLocationListener> networkListeners = new CopyOnWriteArraySet<>();
    /**
     * Receives the SDK's network-location stream and gives each subscriber a converted, offset
     * fix; provider and status events are ignored.
     */
    public final AmapLocationListener networkLocationListener = new AmapLocationListener() {
        @Override
        public final void onLocationChanged(AmapLocation amapLocation) {
            if (LocationGlobal.DEBUG) {
                LogUtils.d("gdlocser", "双路定位位置回调：" + TextUtils.getLocationLog(amapLocation) + " 订阅数量：" + LocationService.this.networkListeners.size());
            }
            synchronized (LocationService.this.networkListeners) {
                for (INetworkLocationListener iNetworkLocationListener : LocationService.this.networkListeners) {
                    if (iNetworkLocationListener != null) {
                        // convertLocation runs once per listener, so no two listeners share the
                        // same Location object.
                        iNetworkLocationListener.onLocationChanged(LocationService.convertLocation(amapLocation));
                    }
                }
            }
        }

        @Override
        public final void onProviderDisabled(String str) {
        }

        @Override
        public final void onProviderEnabled(String str) {
        }

        @Override
        public final void onStatusChanged(String str, int i) {
        }
    };
    /**
     * True while a debug replay runs; in debug builds it blocks startLocation and makes
     * locationListener drop live fixes.
     */
    public boolean replaying = false;
    /**
     * Main SDK callback. Raw fixes feed the cache, the device info and original-location
     * listeners; map-matched fixes feed the main and initial-callback dispatchers and the stored
     * current location.
     */
    public final AmapLocationExListener locationListener = new AmapLocationExListener() {
        // Lets the startup timing report be sent only for the first matched fix seen by this
        // listener, which belongs to the singleton.
        public volatile boolean initialReported;

        @Override
        public final void onLocationChanged(AmapLocation amapLocation) {
            LocationService service = LocationService.this;
            // During a debug replay live fixes are dropped, so only replayed data reaches the
            // pipeline.
            if (service.replaying && DebugConstant.DEBUG) {
                return;
            }
            // Nothing is cached or forwarded while the main dispatcher is inactive.
            if (!service.dispatcher.isActive()) {
                return;
            }
            // Fixes that are null or fail the adcode service's coordinate check are discarded
            // entirely.
            if (amapLocation != null && AMapServiceManager.getService(AdcodeService.class)
                    .isCoordinateValid(amapLocation.getLatitude(), amapLocation.getLongitude())) {
                if (LocationGlobal.DEBUG) {
                    LogUtils.d("gdlocser", "收到定位SDK位置：" + TextUtils.getLocationLog(amapLocation));
                }
                Location converted = LocationService.convertLocation(amapLocation);
                LastLocationStore lastLocationStore = LocationService.this.lastLocation;
                // The cache keeps the offset-converted fix: getLatestOriginalLocation returns
                // copies of it, and getLatestLocation(int) compares against originalLocationTime.
                if (converted != null) {
                    lastLocationStore.originalLocationTime = SystemClock.elapsedRealtime();
                    lastLocationStore.cachedLocation = converted;
                }
                // Device info takes integer micro-degrees: longitude 120.5 becomes 120500000, well
                // inside int range for ±180 degrees; accuracy is truncated to whole units.
                DeviceInfo.getInstance(AMapAppGlobal.getApplication())
                        .setLocation((int) (amapLocation.getLongitude() * 1E06), (int) (amapLocation.getLatitude() * 1E06),
                        (int) amapLocation.getAccuracy());
                // Runs only on the first accepted fix, so identifiers read at that moment replace
                // those captured at construction; the refreshed config is then pushed to the SDK.
                if (!LocationService.this.configApplied) {
                    LocationService.this.configApplied = true;
                    LocationService.this.applyLocationConfig();
                    AmapLocationService.getInstance().updateConfig(LocationService.this.config, null);
                }
                // Original-location listeners get a plain conversion, without the map offset that
                // convertLocation applies.
                LocationService.this.originalDispatcher.callback(1, LocationConverter.convert(amapLocation, false));
                TimingRecord timingRecord = LocationService.this.timing;
                // Only the first raw fix time is recorded; later fixes leave it unchanged.
                if (timingRecord.locationTime == 0L) {
                    timingRecord.locationTime = SystemClock.elapsedRealtime();
                }
            }
        }

        @Override
        public final void onProviderDisabled(String str) {
        }

        @Override
        public final void onProviderEnabled(String str) {
        }

        @Override
        public final void onStatusChanged(String str, int i) {
        }

        @Override
        public final void onLocationMatchChanged(AmapLocation amapLocation) {
            // Conversions that are not LocationMatch are ignored entirely, so only matched results
            // reach the dispatchers.
            Location convert = LocationConverter.convert(amapLocation, false);
            if (convert instanceof LocationMatch) {
                LocationMatch match = (LocationMatch) convert;
                // Fixes whose on-guide-road value is 8 or 2 are still dispatched, but they do not
                // update the stored current location.
                if (match.getOnGuideRoad() != 8 && match.getOnGuideRoad() != 2) {
                    LastLocationStore store = LocationService.this.lastLocation;
                    // A zero UTC time means the store still holds its initial location, so this
                    // branch logs the first real fix.
                    if (store.currentLocation.getLocationUtcTime() == 0L) {
                        LogUtils.s("lastloc", "init and first loc:" + LocationFormatter.toCompactString(store.currentLocation));
                    }
                    store.lastFixTime = SystemClock.elapsedRealtime();
                    store.currentLocation = match;
                    LastLocationStore store2 = LocationService.this.lastLocation;
                    // Saved here only when the store was not restored; stopLocation and going to
                    // the background save it in every case.
                    if (!store2.restored) {
                        store2.save();
                    }
                }
                LocationMatch locationMatch = null;
                // Logged once per foreground session, because vAppEnterForeBack resets
                // firstCallback.
                if (LocationService.this.firstCallback) {
                    LogUtils.s("gdlocser", "first callback:" + TextUtils.getLocationSimpleLog(amapLocation, null));
                    LocationService.this.firstCallback = false;
                }
                ServiceLocator.Holder.INSTANCE.getBundleService(LocationService2.class).reset();
                LocationService.this.timeoutHandler.removeCallbacks(null);
                LocationService.this.dispatcher.callback(1, convert);
                // lastLocation is recorded even with no listeners, so a later isInitialCallback
                // registration gets it at once in requestLocationUpdates. Listeners present now
                // receive an offset copy, which is skipped when applyOffset returns null.
                LocationDispatcher initialDispatcher = LocationService.this.initialCallbackDispatcher;
                if (convert != null) {
                    initialDispatcher.lastLocation = convert;
                    if (initialDispatcher.getListeners().size() > 0) {
                        Location applyOffset = initialDispatcher.applyOffset(convert);
                        if (applyOffset != null) {
                            initialDispatcher.callback(1, applyOffset);
                        }
                        if (DebugConstant.DEBUG) {
                            LogUtils.d("locrepmgrtemp", "isInitialCallback callback loc:" + LocationFormatter.toCompactString(applyOffset));
                        }
                    }
                }
                // On the first matched fix only, it stamps stopLocationTime and logs one report.
                // The report combines all startup timestamps, the permission state, both system
                // last locations, the restored default location (only when the store was restored)
                // and this fix.
                if (!this.initialReported) {
                    this.initialReported = true;
                    TimingRecord firstRecord = LocationService.this.timing;
                    firstRecord.stopLocationTime = SystemClock.elapsedRealtime();
                    firstRecord.lastLocationRecord = convert;
                    TimingRecord timingRecord = LocationService.this.timing;
                    LastLocationStore lastLocationStore = LocationService.this.lastLocation;
                    if (lastLocationStore.restored) {
                        locationMatch = lastLocationStore.defaultLocation;
                    }
                    android.location.Location location = lastLocationStore.gpsLocation;
                    android.location.Location location2 = lastLocationStore.networkLocation;
                    // Formatting errors in the report are logged and swallowed so they cannot
                    // interrupt dispatch.
                    try {
                        LogUtils.s(110166, "o_pe#" + (PermissionUtils.hasLocationPermission(AMapAppGlobal.getApplication()) ? 1 : 0)
                                + ",t_cb#" + timingRecord.startTime + ",t_ca#" + timingRecord.stopTime + ",t_us#" + timingRecord.wallClockStart
                                + ",t_in#" + timingRecord.initTime + ",t_re#" + timingRecord.startLocationTime + ",t_gl#" + timingRecord.latestRequestTime
                                + ",t_gs#" + timingRecord.locationTime + ",t_gp#" + timingRecord.stopLocationTime
                                + ",p_sg#" + TimingRecord.formatSystemLocation(location) + ",p_sn#" + TimingRecord.formatSystemLocation(location2)
                                + ",p_ch#" + TimingRecord.formatLocation(locationMatch) + ",p_my#" + TimingRecord.formatLocation(timingRecord.lastLocationRecord));
                    } catch (Exception e) {
                        LogUtils.d(e);
                    }
                }
            }
        }
    };
    /**
     * Float-view callbacks toggle GNSS filtering in the SDK, in debug builds only; closing the
     * view turns filtering off.
     */
    public final LocationLogFloatViewManager2.LocationLogListener logFloatListener = new LocationLogFloatViewManager2.LocationLogListener() {
        @Override
        public final void onFloatViewClose() {
            if (DebugConstant.DEBUG) {
                AmapLocationService.getInstance().filterGnss(false);
            }
        }

        @Override
        public final void onFilterGpsChanged(boolean z) {
            if (DebugConstant.DEBUG) {
                AmapLocationService.getInstance().filterGnss(z);
            }
        }
    };
    /**
     * Set by startLocation and cleared by stopLocation; the direction loop and
     * enableUseSystemSignal read it.
     */
    public volatile boolean locationRunning = false;
    public final LocationManager systemLocationManager;
    /**
     * First-occurrence timestamps for the startup report; each field is written only while it is
     * still zero.
     */
    public final TimingRecord timing = new TimingRecord();
    /**
     * Main-thread handler used for one-shot request timeouts, kept separate from callbackHandler.
     */
    public final Handler timeoutHandler;
    /**
     * Reported as loc_scene in getInitParams; starts at 1, becomes the scene id on entering a
     * scene and 0 on leaving one.
     */
    public int sceneMode = 1;
    /**
     * Receives engine status from the SDK: debug builds mirror some events into the log float
     * view, and every build handles GNSS reset and forwards perception changes.
     */
    public final LocationStatusListener statusListener = new LocationStatusListener() {
        @Override
        public final void onCommonInfoReport(String str, long j, long j2, byte[] bArr, String str2) {
            if (DebugConstant.DEBUG) {
                LocationLogFloatViewManager2 manager = LocationLogFloatViewManager2.INSTANCE;
                LocationLogFloatView floatView;
                // Debug lines are added only while the float view exists and is showing.
                boolean showing = manager.showing && (floatView = manager.floatView) != null && floatView.isShowing();
                if (showing) {
                    // Local-scene messages need a non-null payload and non-empty text before they
                    // are shown.
                    if ("LOCAL_SCENE".equals(str) && bArr != null && !TextUtils.isEmpty(str2)) {
                        String message = StringConcat.concat("[本地场景]", str2);
                        if (manager.showing) {
                            LocationLogFloatView view = manager.floatView;
                            if (view != null) {
                                view.addLog(message);
                            }
                        }
                    }
                    if ("diff_data_report".equals(str)) {
                        // Builds a data-source line: source 3 has its own label, other sources
                        // show their number, feedback values 1 and 2 map to two fixed labels, and
                        // any other value shows as unknown.
                        String message = "[数据]" + (j == 3L ? "雨露" : "SDK-" + j)
                                + " 算法反馈："
                                + (j2 == 1L ? "充足" : j2 == 2L ? "诉求" : "未知");
                        if (manager.showing) {
                            LocationLogFloatView view = manager.floatView;
                            if (view != null) {
                                view.addLog(message);
                            }
                        }
                    }
                    if ("hebicaidan".equals(str) && manager.showing) {
                        LocationLogFloatView view = manager.floatView;
                        if (view != null) {
                            view.addLog(str2);
                        }
                    }
                }
            }
            // These two event types are handled in every build: the first resets GNSS state in the
            // dispatcher, the second is only logged.
            if ("gnssreset_all".equals(str)) {
                LocationService.this.dispatcher.resetGnss();
            } else if ("location_guarder".equals(str)) {
                LogUtils.d("LocationGuarder", ">>>>> onCommonInfoReport :: location_guarder -> " + str2);
            }
        }

        @Override
        public final void onPosPerceptionChanged(final int i, final int i2, final String str, final String str2, final int i3) {
            if (LocationGlobal.DEBUG) {
                LogUtils.d("gdlocser", new StringBuilder("定位引擎状态透出:").append(i).append(" ").append(i2).append(" ").append(i3).append(" ").append(str).append(" ").append(str2).toString());
            }
            // Only perception type 10 reaches status listeners; other types are logged in debug
            // builds and dropped.
            if (i == 10) {
                // Listeners are notified on the main thread, and each one gets its own
                // LocationStatus object.
                LocationService.this.callbackHandler.post(new Runnable() {
                    @Override
                    public final void run() {
                        synchronized (LocationService.this.statusListeners) {
                            for (ILocationStatusListener listener : LocationService.this.statusListeners) {
                                listener.onEventReport(new LocationStatus(i, i2, str, str2, i3));
                            }
                        }
                    }
                });
            }
        }
    };
    /**
     * Plain list that is guarded by synchronizing on itself in add, remove and delivery.
     */
    public final ArrayList<ILocationStatusListener> statusListeners = new ArrayList<>();
    /**
     * Maps each caller's satellite listener to the adapter registered with the SDK, so unregister
     * can find the adapter to remove.
     */
    public final ConcurrentHashMap<IGnssSatelliteListener, AmapSatelliteStatusListener> satelliteListenerMap = new ConcurrentHashMap<>();
    /**
     * Created on the first entry into scene 5 and reused afterwards.
     */
    public ConnectionMonitor hiCarMonitor;

    /**
     * Order matters here. applyLocationConfig fills the config before the SDK init that uses it,
     * and vendor locators are registered after init. The initial car-connection state is reported
     * before recordStop closes the construction timing window, and debug replay setup runs last.
     */
    public LocationService() {
        this.timing.recordStart();
        this.callbackHandler = new Handler(Looper.getMainLooper());
        this.timeoutHandler = new Handler(Looper.getMainLooper());
        this.lastLocation = new LastLocationStore();
        this.pageRouter = new PageRouter(this);
        this.initialCallbackDispatcher = new LocationDispatcher();
        this.dispatcher = new LocationServiceHelper(this);
        this.originalDispatcher = new OriginalLocationDispatcher();
        this.systemLocationManager = (LocationManager) AMapAppGlobal.getApplication().getSystemService("location");
        this.mainRequest = new LocationRequestWithoutListener("AmapLocMain");
        this.wifiRequester = new WifiLocationProvider();
        this.cellRequester = new CellProvider();
        this.config = new LocationConfigEx();
        this.config.networkImpl = new NetworkWrapper();
        this.config.recorderImpl = new NativeLocationLog();
        applyLocationConfig();
        AmapLocationService.getInstance().init(AMapAppGlobal.getApplication(), this.config, true, false);
        registerVendorLocators();
        AmapLocationService.getInstance().notifyCarConnect(isHiCarConnected() ? (byte) 1 : (byte) 0, false);
        this.timing.recordStop();
        initDebugReplay();
    }

    /**
     * Holder-class idiom: the instance, and with it the SDK init in the constructor, is created on
     * the first call, and JVM class initialisation makes that happen once.
     */
    public static LocationService getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Reads the car-connection status from a global setting and treats 1 as connected. It falls
     * back to the SDK running status only when that read throws, and a failure there gives false.
     * A missing setting reads as -1, so it gives false without the fallback.
     */
    public final boolean isHiCarConnected() {
        boolean z = false;
        try {
            int status = Settings.Global.getInt(LocationContext.getContext().getContentResolver(), "hicar_running_status", -1);
            LogUtils.s("gdlocser", "hiCar s:" + status);
            return status == 1 ? true : z;
        } catch (Throwable unused) {
            try {
                int runningStatus = CommonUtils.getRunningStatus(LocationContext.getContext());
                LogUtils.s("gdlocser", "hiCar: r:" + runningStatus);
                if (runningStatus == 1) {
                    z = true;
                }
            } catch (Throwable unused2) {
            }
            return z;
        }
    }

    /**
     * Rewrites the shared config in place with build flags, identifiers and app details. It runs
     * at construction, on the first accepted fix and on every scene change, and callers must
     * follow it with updateConfig for the SDK to see the new values.
     */
    public final void applyLocationConfig() {
        this.config.productDebug = DebugConstant.DEBUG;
        this.config.productType = 0;
        // A non-empty adiu override takes precedence over the value from the adiu service.
        if (!TextUtils.isEmpty(LocationConstants.adiuOverride)) {
            this.config.perAdiu = LocationConstants.adiuOverride;
        } else {
            this.config.perAdiu = AdiuService.getInstance().getAdiu();
        }
        this.config.perTid = TidProvider.getTid(AMapAppGlobal.getApplication());
        OaidProvider oaidProvider = OaidProvider.getInstance();
        oaidProvider.load();
        this.config.perOaid = oaidProvider.oaid;
        this.config.appName = "amap";
        this.config.appProcessName = "com.autonavi.minimap";
        this.config.appLabelName = "amap";
        this.config.appVersionName1 = serverkey.getAosChannel();
        this.config.appResident = false;
        this.config.appSystemWhiteList = true;
        this.config.productApsLicense = "YOUR_APS_LICENSE";
        this.config.productVersionName = DebugConstant.div;
        // Device type is 2 when the current top activity is judged a pad, otherwise 1.
        this.config.deviceType = ScreenAdapter.isPad(AMapAppGlobal.getTopActivity()) ? 2 : 1;
    }

    public static void sendCloudCommand(JSONObject jSONObject) {
        AmapLocationService.getInstance().sendCloudCommond(jSONObject);
    }

    /**
     * Debug-only startup hook: it replays a recorded signal database when one is present, and
     * opens the location log view when its marker file exists.
     */
    public final void initDebugReplay() {
        boolean z = DebugConstant.DEBUG;
        if (z) {
            try {
                File file;
                if (z) {
                    // The once database wins when both files exist; loop mode is chosen only from
                    // the loop file's name.
                    File file2 = new File(AMapAppGlobal.getApplication().getExternalFilesDir(null), "location_replay_once.db");
                    if (file2.exists()) {
                        file = file2;
                    } else {
                        File file3 = new File(AMapAppGlobal.getApplication().getExternalFilesDir(null), "location_replay_loop.db");
                        if (file3.exists()) {
                            file = file3;
                        } else {
                            file = null;
                        }
                    }
                } else {
                    file = null;
                }
                if (file != null) {
                    final File file4 = file;
                    // Replay starts 2000 ms later on the main thread, not inside the constructor.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            LocationService.this.startReplaySignal(file4.getAbsolutePath(), file4.getAbsolutePath().endsWith("location_replay_loop.db"));
                        }
                    }, 2000L);
                }
                // The log view opens 3000 ms later, and only when the marker file exists and the
                // view is not already showing.
                if (new File(AMapAppGlobal.getApplication().getExternalFilesDir(null) + File.separator + "autonavi" + File.separator + "res", "location_log.txt").exists() && !LocationLogFloatViewManager2.INSTANCE.showing) {
                    new Handler(Looper.getMainLooper()).postDelayed(new LocationLogOpenerTask(), 3000L);
                }
            } catch (Exception e) {
                ALLog.e("gdlocser", e);
                LocationLog.checkNotInLocProcess();
            }
        }
    }

    /**
     * Registers extra manufacturer-specific locator classes with the locator factory under fixed
     * keys, only on API 29 and above and when googlePlayOpt is off.
     */
    public static void registerVendorLocators() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !DebugConstant.googlePlayOpt) {
            if ("HUAWEI".equalsIgnoreCase(Build.MANUFACTURER) || "HONOR".equalsIgnoreCase(Build.MANUFACTURER)) {
                LocatorFactory.getInstance().put("9", RtkCloudConfig.class);
            }
            if ("HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)) {
                LocatorFactory.getInstance().put("2", IndoorLocator.class);
            }
            if ("HONOR".equalsIgnoreCase(Build.MANUFACTURER)) {
                LocatorFactory.getInstance().put("10", HonorLocator.class);
            }
        }
        // EMUI devices are detected by their system properties
        boolean z;
        try {
            z = !android.text.TextUtils.isEmpty(SystemPropertyReader.read("ro.build.hw_emui_api_level"))
                    || !android.text.TextUtils.isEmpty(SystemPropertyReader.read("ro.build.version.emui"))
                    || !android.text.TextUtils.isEmpty(SystemPropertyReader.read("ro.confg.hw_systemversion"))
                    || !android.text.TextUtils.isEmpty(SystemPropertyReader.read("ro.config.hw_simpleui_enable"));
        } catch (Exception unused) {
            z = false;
        }
        // Sent to the native engine only when at least one of the four properties is non-empty; a
        // read failure counts as absent.
        if (z) {
            NativeLocationRequst.sendExtras("setOverheadYawUsePressure", 1L, 0L, "");
        }
    }

    @Override
    public final void addLocationStatusObserver(ILocationStatusListener iLocationStatusListener) {
        // Ignored before init() and for null; duplicates are kept because the list is a plain
        // ArrayList.
        if (this.initialized && iLocationStatusListener != null) {
            synchronized (this.statusListeners) {
                this.statusListeners.add(iLocationStatusListener);
            }
        }
    }

    @Override
    public final void addOriginalLocationObserver(LocationRequestPassiveListener locationRequestPassiveListener) {
        // Original-location callbacks run on the caller's looper, or on the main looper when the
        // calling thread has none.
        Looper looper = Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper();
        this.originalDispatcher.addListener(locationRequestPassiveListener, looper);
    }

    /**
     * Stops the SDK first, then releases the main dispatcher and resets the initial-callback
     * dispatcher.
     */
    @Override
    public final void destroy() {
        stopLocation();
        this.dispatcher.release();
        this.initialCallbackDispatcher.reset();
    }

    @Override
    public final void enableUseSystemLocation(boolean z) {
        AmapLocationService.getInstance().enableUseSystemLocation(z);
    }

    @Override
    public final void enableUseSystemSignal(boolean z) {
        // Debug only: turning it on starts location in mode 4 if it is not running, turning it off
        // stops it if it is, and the other cases do nothing.
        if (DebugConstant.DEBUG) {
            LogUtils.d("gdlocser", "是否使用系统信号:" + z);
            if (z && !this.locationRunning) {
                startLocation(4);
            } else if (!z && this.locationRunning) {
                stopLocation();
            }
        }
    }

    @Override
    public final void fakeNetworkLocation(boolean z) {
        if (DebugConstant.DEBUG) {
            LogUtils.d("gdlocser", "模拟网络位置:" + z);
            AmapLocationService.getInstance().fakeNetworkLocation(z);
        }
    }

    @Override
    public final void fakeRtkLocation(boolean z) {
        if (DebugConstant.DEBUG) {
            LogUtils.d("gdlocser", "模拟RTK位置:" + z);
            AmapLocationService.getInstance().fakeRtkLocation(z);
        }
    }

    @Override
    public final double getBearing(double d, double d2, double d3, double d4) {
        return GeoUtils.bearing(d, d2, d3, d4);
    }

    @Override
    public final float getCurrentDeviceHeading() {
        return AmapLocationService.getInstance().getCurrentDeviceHeading();
    }

    @Override
    public final double getDistance(double d, double d2, double d3, double d4) {
        return GeoUtils.distance(d, d2, d3, d4);
    }

    /**
     * Counts non-null satellites marked as used in the fix, from a fresh snapshot; returns 0 for
     * an empty list.
     */
    @Override
    public final int getFixSatelliteCount() {
        int i = 0;
        for (Satellite satellite : getSatelliteList()) {
            if (satellite != null && satellite.isUsedInFix()) {
                i++;
            }
        }
        return i;
    }

    @Override
    public final String getHistoryPointsFromLocEngine() {
        return AmapLocationService.getInstance().getHistoryPointsFromLocEngine();
    }

    @Override
    public final String getHistoryTrace() {
        return AmapLocationService.getInstance().getHistoryTraceForCarShare();
    }

    /**
     * Builds the JSON init parameters from device identifiers, channel and version values, the
     * current scene and the adcode. It then copies every entry of map on top, so map values
     * replace keys of the same name. Any throwable is logged, and the object built so far is
     * returned, possibly partial.
     */
    @Override
    @Nullable
    public final JSONObject getInitParams(@Nullable Map<String, String> map) {
        JSONObject jSONObject = new JSONObject();
        try {
            Application application = AMapAppGlobal.getApplication();
            String diu;
            if (application == null) {
                if (DebugConstant.DEBUG) {
                    throw new IllegalArgumentException("Context is null");
                }
                Log.getStackTraceString(new Throwable("Context is null"));
                diu = null;
            } else {
                diu = "";
            }
            jSONObject.put("diu", URLEncoder.encode(diu, "UTF-8"));
            String adiu = AdiuService.getInstance().getAdiu();
            if (!TextUtils.isEmpty(adiu)) {
                jSONObject.put("adiu", URLEncoder.encode(adiu, "UTF-8"));
            }
            OaidProvider oaidProvider = OaidProvider.getInstance();
            oaidProvider.load();
            String oaid = oaidProvider.oaid;
            if (!TextUtils.isEmpty(oaid)) {
                jSONObject.put("oaid", oaid);
            }
            jSONObject.put("tid", TidProvider.getTid(application));
            jSONObject.put("channel", serverkey.getAosChannel());
            ServiceParams serviceParams = ServiceParams.SingletonHolder.instance;
            jSONObject.put("dip", URLEncoder.encode(serviceParams.getDip(), "UTF-8"));
            jSONObject.put("div", URLEncoder.encode(DebugConstant.div, "UTF-8"));
            jSONObject.put("dibv", URLEncoder.encode(DebugConstant.dibv, "UTF-8"));
            jSONObject.put("dic", URLEncoder.encode(serviceParams.getDic(), "UTF-8"));
            jSONObject.put("diu3", URLEncoder.encode(DeviceIdentifier.Holder.INSTANCE.getDiu3(), "UTF-8"));
            jSONObject.put("from", "Unknown");
            jSONObject.put("loc_scene", this.sceneMode);
            jSONObject.put("adcode", ServiceLocator.Holder.INSTANCE.getBundleService(LocationService2.class).getAdcode());
            if (map != null) {
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    jSONObject.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (Throwable th) {
            LogUtils.e("gdlocser", th);
        }
        return jSONObject;
    }

    /**
     * Records the first call time for the startup report and returns a new LocationMatch copy of
     * the stored fix, so callers cannot change the store.
     */
    @Override
    public final Location getLatestLocation() {
        TimingRecord timingRecord = this.timing;
        if (timingRecord.latestRequestTime == 0L) {
            timingRecord.latestRequestTime = SystemClock.elapsedRealtime();
        }
        return new LocationMatch(this.lastLocation.currentLocation);
    }

    @Override
    public final List<Location> getLatestGnssLocationList() {
        return null;
    }

    /**
     * Returns a copy of the current fix only when the store was restored and either i is 0 or less
     * or the fix is younger than i minutes; for i = 5 the limit is 300000 ms of UTC age. Every
     * other path returns null.
     */
    @Override
    public final Location getLatestLocation(int i) {
        TimingRecord timingRecord = this.timing;
        if (timingRecord.latestRequestTime == 0L) {
            timingRecord.latestRequestTime = SystemClock.elapsedRealtime();
        }
        LastLocationStore lastLocationStore = this.lastLocation;
        if (lastLocationStore.restored) {
            long currentTimeMillis = System.currentTimeMillis();
            if (i <= 0 || currentTimeMillis - lastLocationStore.currentLocation.getLocationUtcTime() < i * 60L * 1000L) {
                return new LocationMatch(lastLocationStore.currentLocation);
            }
        }
        // When i is above 1 and fencing is on, a raw fix seen within i - 1 minutes triggers a
        // diagnostic log. The log is throttled to once per 10000 ms through lastTraceTime and does
        // not change the result.
        if (i > 1 && LocationTimeouts.fenceEnabled) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            if (elapsedRealtime - lastLocationStore.originalLocationTime < (i - 1) * 60L * 1000L
                    && elapsedRealtime - lastLocationStore.lastTraceTime > 10000L) {
                Location cachedLocation = lastLocationStore.cachedLocation;
                Location currentLocation = lastLocationStore.currentLocation;
                LogUtils.s("lastloc", "110167-" + (lastLocationStore.restored ? 1 : 0) + "#"
                        + (cachedLocation == null ? 0L : cachedLocation.getLocationUtcTime()) + "#"
                        + (currentLocation != null ? currentLocation.getLocationUtcTime() : 0L) + "#"
                        + lastLocationStore.originalLocationTime + "#" + lastLocationStore.lastFixTime);
                lastLocationStore.lastTraceTime = elapsedRealtime;
            }
        }
        return null;
    }

    /**
     * Returns a copy of the cached converted raw fix, or null before any fix has been accepted.
     */
    @Override
    public final Location getLatestOriginalLocation() {
        Location cachedLocation = this.lastLocation.cachedLocation;
        if (cachedLocation != null) {
            return new Location(cachedLocation);
        }
        return null;
    }

    /**
     * Applies the map offset only while the bundle location service is enabled; otherwise it
     * returns the inputs in a new array, so (12.5, 45.0) stays (12.5, 45.0).
     */
    @Override
    public final double[] getOffsetLatlng(double d, double d2) {
        if (ServiceLocator.Holder.INSTANCE.getBundleService(LocationService2.class).isEnabled()) {
            return OffsetUtils.getOffsetLatlng(d, d2);
        }
        return new double[]{d, d2};
    }

    /**
     * Converts the SDK's current satellites into new Satellite objects and keeps null entries as
     * nulls, so positions line up.
     */
    @Override
    public final List<Satellite> getSatelliteList() {
        ArrayList<Satellite> arrayList = new ArrayList<>();
        for (AmapSatellite amapSatellite : LocationContext.getSignal().getGnss().getAmapSatellites()) {
            arrayList.add(amapSatellite == null ? null : new Satellite(amapSatellite.systemType, amapSatellite.svid, amapSatellite.cn0, amapSatellite.usedInFix, amapSatellite.elevation, amapSatellite.azimuth, amapSatellite.hasEphemeris, amapSatellite.hasAlmanac, amapSatellite.hasCarrierFrequencyHz, amapSatellite.carrierFrequencyHz));
        }
        return arrayList;
    }

    /**
     * Reads a manufacturer-specific secure setting for high-precision location. It returns 1 when
     * the setting is 1 and 0 for any other stored value, and -1 when the device has no known key,
     * the setting is absent or the read fails.
     */
    @Override
    public final int getSystemHighLocationMode() {
        String str2;
        if ("XIAOMI".equalsIgnoreCase(Build.MANUFACTURER)) {
            str2 = "xiaomi_high_precise_location";
        } else if ("HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)) {
            str2 = "hw_rtk_hms_toc_state";
        } else {
            boolean z = false;
            if ("HONOR".equalsIgnoreCase(Build.MANUFACTURER)) {
                // For this manufacturer only the listed models use the key; other models fall
                // through to -1.
                if ("YOK-AN10".equalsIgnoreCase(Build.MODEL) || "EBG-AN00".equalsIgnoreCase(Build.MODEL) || "EBG-AN10".equalsIgnoreCase(Build.MODEL) || "EBG-TN00".equalsIgnoreCase(Build.MODEL)) {
                    z = true;
                }
            }
            str2 = z ? "hw_rtk_hms_toc_state" : null;
        }
        if (!TextUtils.isEmpty(str2)) {
            try {
                int i2 = Settings.Secure.getInt(AMapAppGlobal.getApplication().getContentResolver(), str2, -1);
                if (i2 == 1) {
                    return 1;
                }
                if (i2 != -1) {
                    return 0;
                }
            } catch (Exception e) {
                LogUtils.d(e);
            }
        }
        return -1;
    }

    /**
     * Returns 0 when location is off, 1 when a gps provider exists in a GPS-capable mode, 3 for
     * battery-saving mode on older releases, and 2 otherwise, such as when no gps provider is
     * listed.
     */
    @Override
    public final int getSystemLocationMode() {
        Context application = AMapAppGlobal.getApplication();
        int i = 2;
        // On API 29 and above only the master switch and the provider list are used, so 3 never
        // occurs there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (!this.systemLocationManager.isLocationEnabled()) {
                i = 0;
            } else if (this.systemLocationManager.getAllProviders().contains("gps")) {
                i = 1;
            }
        } else {
            try {
                // Older releases read the legacy location_mode setting: 3 (high accuracy) and 1
                // (sensors only) map to 1, and 2 (battery saving) maps to 3. A read failure is
                // logged and treated as off.
                int i2 = Settings.Secure.getInt(application.getContentResolver(), "location_mode", 0);
                if (i2 == 0) {
                    i = 0;
                } else if (this.systemLocationManager.getAllProviders().contains("gps")) {
                    if (i2 == 3 || i2 == 1) {
                        i = 1;
                    } else {
                        i = 3;
                    }
                }
            } catch (Exception e) {
                LogUtils.e("gdlocser", e);
                i = 0;
            }
        }
        // A listed but disabled gps provider still returns 1; the state is only logged.
        if (i == 1 && !this.systemLocationManager.isProviderEnabled("gps")) {
            LogUtils.w("gdlocser", "gps provider disable");
        }
        LogUtils.i("gdlocser", "get system loc mode:" + i);
        return i;
    }

    @Override
    public final String getVersion() {
        return AmapLocationService.getInstance().getVersion();
    }

    /**
     * Idempotent under initLock. The first call finishes the SDK's delayed init, installs the
     * status listener, initialises timeouts, reports Bluetooth state and sets initialized; later
     * calls do nothing.
     */
    @Override
    public final void init() {
        synchronized (this.initLock) {
            if (!this.initialized) {
                AmapLocationService.getInstance().delayInit();
                if (DebugConstant.ENABLE_DEBUGLOG_FOR_LOCATIONSDK) {
                    AmapLocationService.getInstance().setDebugLogEnable(true);
                }
                AmapLocationService.getInstance().setStatusListener(this.statusListener);
                LocationTimeouts.init();
                reportBluetoothState();
                // initialized is set before the debug float-view setup, so observer registrations
                // are accepted from this point on.
                this.initialized = true;
                if (DebugConstant.DEBUG) {
                    LocationLogFloatViewManager2 manager = LocationLogFloatViewManager2.INSTANCE;
                    LocationLogFloatViewManager2.LocationLogListener listener = manager.locationLogListener = this.logFloatListener;
                    LocationLogFloatView floatView = manager.floatView;
                    if (floatView != null) {
                        floatView.setLocationLogListener(listener);
                    }
                    if (new File(AMapAppGlobal.getApplication().getExternalFilesDir(null) + File.separator + "autonavi" + File.separator + "res", "location_log.txt").exists() && !manager.showing) {
                        new Handler(Looper.getMainLooper()).postDelayed(new LocationLogOpener(), 3000L);
                    }
                }
                TimingRecord timingRecord = this.timing;
                if (timingRecord.initTime == 0L) {
                    timingRecord.initTime = SystemClock.elapsedRealtime();
                }
            }
        }
    }

    /**
     * Sensor type 6 is Sensor.TYPE_PRESSURE; returns true when a default barometer sensor exists.
     */
    @Override
    public final boolean isAirPressureAvailable() {
        return ((SensorManager) AMapAppGlobal.getApplication().getSystemService("sensor")).getDefaultSensor(6) != null;
    }

    @Override
    public final boolean isGnssLocating() {
        return this.systemLocationManager.isProviderEnabled("gps");
    }

    /**
     * True only for mode 1, so battery-saving, network-only or off modes all count as GNSS off.
     */
    @Override
    public final boolean isGnssOn() {
        return getSystemLocationMode() == 1;
    }

    @Override
    public final boolean isLocating() {
        return this.dispatcher.isActive();
    }

    @Override
    public final boolean isLocationDim() {
        return AmapLocationService.getInstance().isLocationDim();
    }

    /**
     * Any mode other than 0 counts as on.
     */
    @Override
    public final boolean isLocationOn() {
        return getSystemLocationMode() != 0;
    }

    @Override
    public final void notifyEventChanged(int i, int i2) {
        AmapLocationService.getInstance().notifyEventChanged(i, i2);
    }

    @Override
    public final void notifyFeedback(long j) {
        AmapLocationService.getInstance().notifyFeedback(j);
    }

    @Override
    public final void notifyForegroundServiceByNavi(boolean z) {
        // Only recorded and logged here; vAppEnterForeBack skips the background request log while
        // it is true.
        this.naviForeground = z;
        LogUtils.s(110152, z ? "1" : "0");
    }

    @Override
    public final void notifyMagnetometerInterfere() {
        AmapLocationService.getInstance().notifyMagnetometerInterfere();
    }

    @Override
    public final void notifyPermissionChanged() {
        AmapLocationService.getInstance().notifyPermissionChanged();
    }

    /**
     * Scene 15 is only forwarded to the SDK. Other scenes may toggle navi mode, then update
     * sceneMode, re-apply and push the config. Last, the car-connection monitor starts when
     * entering scene 5 and stops on any other change.
     */
    @Override
    public final void notifySceneChanged(int i, boolean z) {
        LogUtils.i("gdlocser", "scene changed:" + i + ",enter:" + z + ",replay:" + (this.replaying && DebugConstant.DEBUG));
        if (i == 15) {
            AmapLocationService.getInstance().notifySceneChanged(i, z);
            return;
        }
        // Entering or leaving scenes 5, 11, 6 and 7 switches the SDK's navi mode on or off to
        // match.
        if (i == 5 || i == 11 || i == 6 || i == 7) {
            AmapLocationService.getInstance().setNaviMode(z);
        }
        this.sceneMode = z ? i : 0;
        AmapLocationService.getInstance().notifySceneChanged(i, z);
        applyLocationConfig();
        AmapLocationService.getInstance().updateConfig(this.config, null);
        try {
            // The monitor is created once and restarted on each entry; any throwable from start or
            // stop is logged.
            if (i == 5 && z) {
                if (this.hiCarMonitor == null) {
                    this.hiCarMonitor = new ConnectionMonitor(AMapAppGlobal.getApplication(), this.carConnectListener);
                }
                this.hiCarMonitor.start();
                return;
            }
            if (this.hiCarMonitor != null) {
                this.hiCarMonitor.stop();
            }
        } catch (Throwable th) {
            LogUtils.e("gdlocser", th);
        }
    }

    /**
     * Maps a page object to a main-location mode through its marker interfaces, then asks the
     * router's listener to start or stop main location.
     */
    @Override
    public final void pageChanged(Object obj) {
        PageRouter pageRouter2 = this.pageRouter;
        if (obj != null) {
            String simpleName = obj.getClass().getSimpleName();
            LogUtils.i("PageRouter", "design:" + simpleName);
            // Pages marked ignore or transparent leave the current request untouched.
            if (!((obj instanceof LocationMode.ILocationIgnore) || (obj instanceof PageTheme.Transparent))) {
                // Mode defaults to 4. Checks run in order, so a common-navi page gets 3 (car navi)
                // or 2 even when it also carries a later marker. GPS-only gives 2, power-balance
                // gives 1, and request-none gives 0, which stops main location.
                int i = 4;
                if (obj instanceof LocationMode.ILocationCommonNavi) {
                    if (LocationTimeouts.carNaviMode) {
                        i = 3;
                    } else {
                        i = 2;
                    }
                } else if (!(obj instanceof LocationMode.ILocationGpsOnly)) {
                    if (obj instanceof LocationMode.ILocationPowerBalance) {
                        i = 1;
                    } else if (obj instanceof LocationMode.ILocationRequestNone) {
                        i = 0;
                    }
                } else {
                    i = 2;
                }
                if (i != 0) {
                    pageRouter2.listener.pageStartMainLocation(simpleName, i);
                } else {
                    pageRouter2.listener.pageStopMainLocation(simpleName);
                }
                Activity activity = null;
                if (obj instanceof IPageContext) {
                    activity = ((IPageContext) obj).getActivity();
                }
                // After starting, a page whose host activity is paused stops main location again,
                // unless its LocationPreference annotation allows background use.
                if ((activity instanceof MapHostActivity) && ((MapHostActivity) activity).isPaused()) {
                    LocationMode.LocationPreference locationPreference = obj.getClass().getAnnotation(LocationMode.LocationPreference.class);
                    if (locationPreference == null || !locationPreference.availableOnBackground()) {
                        LogUtils.i("PageRouter", "进入后台页面 停止定位");
                        pageRouter2.listener.pageStopMainLocation(simpleName);
                    }
                }
            }
        }
    }

    /**
     * Needs both the system location switch on and the location permission granted.
     */
    @Override
    public final boolean appCanLocation() {
        return isLocationOn() && PermissionUtils.hasLocationPermission(AMapAppGlobal.getApplication());
    }

    @Override
    public final void pageStartMainLocation(String str, int i) {
        startMainLocation(str, i);
    }

    @Override
    public final void pageStopMainLocation(String str) {
        stopMainLocation(str);
    }

    @Override
    public final void registerSatelliteStatusCallback(IGnssSatelliteListener iGnssSatelliteListener) {
        // Unregisters any earlier adapter for the same listener first, so registering again
        // replaces the SDK callback instead of adding a second one. Callbacks run on the SDK work
        // looper.
        if (iGnssSatelliteListener != null) {
            unregisterSatelliteStatusCallback(iGnssSatelliteListener);
            SatelliteStatusAdapter satelliteStatusAdapter = new SatelliteStatusAdapter(iGnssSatelliteListener);
            this.satelliteListenerMap.put(iGnssSatelliteListener, satelliteStatusAdapter);
            LocationContext.getSignal().getGnss().registerSatelliteStatusCallback(satelliteStatusAdapter, LocationContext.getWorkLooper());
        }
    }

    /**
     * A listener sits in one of two dispatchers depending on isInitialCallback, so removal is
     * tried on both.
     */
    @Override
    public final void removeLocationObserver(LocationRequestListener locationRequestListener) {
        this.dispatcher.removeListener(locationRequestListener);
        this.initialCallbackDispatcher.removeListener(locationRequestListener);
    }

    @Override
    public final void removeLocationStatusObserver(ILocationStatusListener iLocationStatusListener) {
        // Ignored before init() and for null, the same as the add path.
        if (this.initialized && iLocationStatusListener != null) {
            synchronized (this.statusListeners) {
                this.statusListeners.remove(iLocationStatusListener);
            }
        }
    }

    @Override
    public final void removeNetWorkLocationUpdates(INetworkLocationListener iNetworkLocationListener) {
        // After removal the SDK request is recomputed. With no listeners left, updates stop;
        // otherwise they restart with the smallest interval, capped at 10000, and the OR of the
        // online flags. For example, intervals 3000 and 20000 give 3000, and a single 30000 gives
        // 10000.
        if (this.initialized && iNetworkLocationListener != null) {
            synchronized (this.networkListeners) {
                this.networkListeners.remove(iNetworkLocationListener);
                boolean z = false;
                int i = 10000;
                if (this.networkListeners.size() == 0) {
                    AmapLocationService.getInstance().stopNetworkLocationUpdates();
                } else {
                    for (INetworkLocationListener next : this.networkListeners) {
                        if (next != null) {
                            i = Math.min(i, next.getInterval());
                            z |= next.isOnline();
                        }
                    }
                    AmapLocationService.getInstance().startNetworkLocationUpdates(i, z, this.networkLocationListener);
                }
            }
        }
    }

    @Override
    public final void removeOriginalLocationObserver(LocationRequestPassiveListener locationRequestPassiveListener) {
        this.originalDispatcher.removeListener(locationRequestPassiveListener);
    }

    @Override
    public final long requestCallBackPos(int i) {
        return AmapLocationService.getInstance().forceLocationUpdate(i);
    }

    /**
     * Returns false when the provider is absent, otherwise the provider's own answer.
     */
    @Override
    public final boolean requestCell(boolean z, long j, ISignalListener iSignalListener) {
        SignalManager cellProvider = this.cellRequester;
        if (cellProvider != null) {
            return cellProvider.requestSignal(z, j, iSignalListener);
        }
        return false;
    }

    /**
     * Registers a one-shot listener and, if the dispatcher accepts it, schedules a timeout after i
     * ms. The listener then gets null only when removeListener still finds it, so null marks a
     * timeout, not a fix.
     */
    @Override
    public final void requestLocationOnce(final LocationRequestOnceListener locationRequestOnceListener, int i) {
        // Callbacks go to the main looper when the listener asks for it, otherwise to the SDK work
        // looper.
        if (this.dispatcher.addListener(locationRequestOnceListener, locationRequestOnceListener.isNeedMainThreadCallback() ? Looper.getMainLooper() : LocationContext.getWorkLooper())) {
            this.timeoutHandler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    if (LocationService.this.dispatcher.removeListener(locationRequestOnceListener)) {
                        locationRequestOnceListener.onLocationChanged(null);
                    }
                }
            }, i);
        }
    }

    @Override
    public final void requestLocationPassive(LocationRequestPassiveListener locationRequestPassiveListener) {
        this.dispatcher.addListener(locationRequestPassiveListener, locationRequestPassiveListener.isNeedMainThreadCallback() ? Looper.getMainLooper() : LocationContext.getWorkLooper());
    }

    /**
     * isInitialCallback listeners join the initial-callback dispatcher and, when a fix is cached,
     * get an offset copy synchronously on the calling thread before this returns. Other listeners
     * join the main dispatcher.
     */
    @Override
    public final void requestLocationUpdates(LocationRequestListener locationRequestListener) {
        if (locationRequestListener.isInitialCallback()) {
            this.initialCallbackDispatcher.addListener(locationRequestListener, locationRequestListener.isNeedMainThreadCallback() ? Looper.getMainLooper() : LocationContext.getWorkLooper());
            Location applyOffset = this.initialCallbackDispatcher.applyOffset(this.initialCallbackDispatcher.lastLocation);
            if (applyOffset != null) {
                locationRequestListener.onLocationChanged(applyOffset);
                LogUtils.i("gdlocser", "isInitialCallback name:" + locationRequestListener.getName() + ", loc:" + LocationFormatter.toCompactString(applyOffset));
            } else {
                LogUtils.i("gdlocser", "isInitialCallback name:" + locationRequestListener.getName() + ", no loc");
            }
        } else {
            this.dispatcher.addListener(locationRequestListener, locationRequestListener.isNeedMainThreadCallback() ? Looper.getMainLooper() : LocationContext.getWorkLooper());
        }
    }

    /**
     * Adds the listener, with duplicates ignored by the set, and restarts SDK network updates
     * using the smallest interval, capped at 10000, and the OR of all online flags. Returns false
     * before init() or for null.
     */
    @Override
    public final boolean requestNetWorkLocationUpdates(INetworkLocationListener iNetworkLocationListener, int i, boolean z) {
        boolean z2 = false;
        if (this.initialized && iNetworkLocationListener != null) {
            synchronized (this.networkListeners) {
                this.networkListeners.add(iNetworkLocationListener);
                int i3 = 10000;
                if (this.networkListeners.size() == 0) {
                    AmapLocationService.getInstance().stopNetworkLocationUpdates();
                } else {
                    for (INetworkLocationListener next : this.networkListeners) {
                        if (next != null) {
                            i3 = Math.min(i3, next.getInterval());
                            z2 |= next.isOnline();
                        }
                    }
                    AmapLocationService.getInstance().startNetworkLocationUpdates(i3, z2, this.networkLocationListener);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Queues the listener and triggers a PCD update; the shared pcdListener answers every queued
     * listener once and clears the queue. Ignored before init() or for null.
     */
    @Override
    public final void requestPcd(IPcdListener iPcdListener) {
        if (this.initialized && iPcdListener != null) {
            synchronized (this.pcdListeners) {
                this.pcdListeners.add(iPcdListener);
                AmapLocationService.getInstance().setPcdListener(this.pcdListener);
                AmapLocationService.getInstance().updatePcd();
                LogUtils.i("gdlocser", "av listener size" + this.pcdListeners.size() + ",add:" + iPcdListener.getName());
            }
        }
    }

    @Override
    public final VALocationResult requestVALocationDiscern(IVALocationDiscernListener iVALocationDiscernListener) {
        return new VALocationResult();
    }

    /**
     * Returns false when the provider is absent, otherwise the provider's own answer.
     */
    @Override
    public final boolean requestWifi(boolean z, long j, ISignalListener iSignalListener) {
        SignalManager wifiProvider = this.wifiRequester;
        if (wifiProvider != null) {
            return wifiProvider.requestSignal(z, j, iSignalListener);
        }
        return false;
    }

    @Override
    public final void setFeedbackInfo(String str) {
        AmapLocationService.getInstance().setFeedbackInfo(str);
    }

    @Override
    public final void setOutterUse(String str, boolean z) {
    }

    @Override
    public final String sendCommand(int i, String str) {
        return null;
    }

    /**
     * Debug only. Live location stops before the file check, so a missing file returns false and
     * leaves location stopped. replaying is set only when the file exists, and the replay
     * manager's result is returned.
     */
    @Override
    public final boolean startReplaySignal(String str, boolean z) {
        if (!DebugConstant.DEBUG) {
            return false;
        }
        PosEngineWrapper.initPosModule(LocationConstants.posModuleId);
        stopLocation();
        try {
            File file = new File(str);
            if (!file.exists()) {
                return false;
            }
            this.replaying = true;
            LogUtils.d("gdlocser", "replayDBFile:" + file.getAbsolutePath());
            return LocationReplayManager.getInstance().startReplay(file, z, new ReplayToastCallback());
        } catch (Exception e) {
            LogUtils.e("gdlocser", e);
            return false;
        }
    }

    /**
     * Does nothing in a debug build while a replay runs. Otherwise it starts the SDK, listens for
     * adcode changes, clears the initial-callback cache and requests fused updates every 1000 ms
     * with no distance filter. The flag passed is true only when the main dispatcher holds exactly
     * one listener.
     */
    @Override
    public final void startLocation(int i) {
        if (!this.replaying || !DebugConstant.DEBUG) {
            this.locationRunning = true;
            LogUtils.s("gdlocser", "startLocation:" + i);
            AmapLocationService.getInstance().start();
            ServiceLocator.Holder.INSTANCE.getBundleService(LocationService2.class).addListener(this.adcodeListener);
            this.initialCallbackDispatcher.lastLocation = null;
            AmapLocationService.getInstance().startFusedLocationUpdates(i, 1000L, 0.0f, true, this.dispatcher.getSize() == 1, this.locationListener);
            TimingRecord timingRecord = this.timing;
            if (timingRecord.startLocationTime == 0L) {
                timingRecord.startLocationTime = SystemClock.elapsedRealtime();
            }
            // Removing before posting keeps a single direction loop even when startLocation is
            // called repeatedly.
            getHandler().removeCallbacks(this.directionUpdater);
            getHandler().post(this.directionUpdater);
        }
    }

    /**
     * Undoes startLocation: stops updates, drops the adcode listener, stops the SDK, clears the
     * initial-callback cache, records the first stop time, saves the last-location store and
     * cancels the pending direction update.
     */
    @Override
    public final void stopLocation() {
        this.locationRunning = false;
        LogUtils.s("gdlocser", "stopLocation");
        AmapLocationService.getInstance().stopFusedLocationUpdates();
        ServiceLocator.Holder.INSTANCE.getBundleService(LocationService2.class).removeListener(this.adcodeListener);
        AmapLocationService.getInstance().stop();
        this.initialCallbackDispatcher.lastLocation = null;
        TimingRecord timingRecord = this.timing;
        if (timingRecord.stopLocationTime == 0L) {
            timingRecord.stopLocationTime = SystemClock.elapsedRealtime();
        }
        this.lastLocation.save();
        getHandler().removeCallbacks(this.directionUpdater);
    }

    /**
     * Marks lane location as requested even when AMS is disabled. With AMS enabled and match info
     * not yet working, it sets the manager flags, installs the log and bridge callbacks, notifies
     * native code and starts match info. A second call while working does nothing.
     */
    @Override
    public final void startLaneLocation() {
        AmsConfig amsConfig = AmsConfig.getInstance();
        amsConfig.laneRequested = true;
        if (amsConfig.amsEnabled) {
            AMSServiceManager manager = AMSServiceManager.getInstance();
            LogUtils.i("AMSServiceManager", "start lane match info work:" + manager.matchInfoWorking);
            if (!manager.matchInfoWorking) {
                manager.laneActive = true;
                manager.matchInfoWorking = true;
                manager.logCallbackRemoved = false;
                LogUtils.i("AMSServiceManager", "add ams log callback:".concat(manager.amsClient == null ? "false" : "true"));
                if (manager.amsClient != null) {
                    try {
                        // A failing client call is logged and setup continues.
                        manager.amsClient.setLogCallback(manager.logCallback);
                    } catch (Exception e) {
                        LogUtils.e("AMSServiceManager", e);
                    }
                }
                NativeLocationRequst.notifyAms(true);
                AMSBridge.getInstance().setCallback(manager.bridgeCallback);
                manager.startMatchInfo();
            }
        }
    }

    /**
     * The shared main request is updated and re-submitted under its own lock, so concurrent page
     * changes cannot interleave comment and mode.
     */
    @Override
    public final void startMainLocation(String str, int i) {
        LogUtils.i("gdlocser", "start main loc:" + str);
        synchronized (this.mainRequest) {
            this.mainRequest.setComment(str);
            this.mainRequest.setLocationMode(i);
            requestLocationUpdates(this.mainRequest);
        }
    }

    /**
     * Converts an SDK fix into map coordinates and keeps the input coordinates as originLat and
     * originLng. GCJ coordinates from the SDK win. Otherwise the offset is computed when the
     * bundle service has zero count and the point is in bounds, or non-zero count and it is
     * enabled. Returns null for null input, and every other result is flagged usable on the map.
     */
    public static Location convertLocation(AmapLocation amapLocation) {
        if (amapLocation == null) {
            return null;
        }
        Location convert = LocationConverter.convert(amapLocation, false);
        double[] gcjLatlng = OffsetUtils.getGcjLatlng(amapLocation);
        if (gcjLatlng != null) {
            convert.putOptAttr("originLat", convert.getLatitude());
            convert.putOptAttr("originLng", convert.getLongitude());
            convert.setLatitude(gcjLatlng[0]);
            convert.setLongitude(gcjLatlng[1]);
        } else {
            LocationService2 locationService2 = ServiceLocator.Holder.INSTANCE.getBundleService(LocationService2.class);
            if (locationService2.getCount() == 0 ? locationService2.isInBounds(amapLocation.getLatitude(), amapLocation.getLongitude()) : locationService2.isEnabled()) {
                double[] offsetLatlng = OffsetUtils.getOffsetLatlng(amapLocation.getLatitude(), amapLocation.getLongitude());
                convert.putOptAttr("originLat", convert.getLatitude());
                convert.putOptAttr("originLng", convert.getLongitude());
                convert.setLatitude(offsetLatlng[0]);
                convert.setLongitude(offsetLatlng[1]);
            }
        }
        convert.setCoorCanUseInMap(true);
        return convert;
    }

    /**
     * Undoes startLaneLocation only while match info is working: it clears the flags, detaches the
     * bridge, sends the native notice and removes the match-info and log callbacks, logging any
     * failures. laneRequested is cleared in every case.
     */
    @Override
    public final void stopLaneLocation() {
        AmsConfig amsConfig = AmsConfig.getInstance();
        if (amsConfig.amsEnabled) {
            AMSServiceManager manager = AMSServiceManager.getInstance();
            LogUtils.i("AMSServiceManager", "stop lane match info work:" + manager.matchInfoWorking);
            if (manager.matchInfoWorking) {
                manager.laneActive = false;
                manager.matchInfoWorking = false;
                AMSBridge.getInstance().setCallback(null);
                NativeLocationRequst.notifyAms(false);
                manager.matchInfoStarted = false;
                AmsClient amsClient = manager.amsClient;
                LogUtils.i("AMSServiceManager", "remove match info callback:".concat(amsClient == null ? "false" : "true"));
                manager.matchInfoReceived = false;
                if (manager.amsClient != null) {
                    try {
                        manager.amsClient.removeMatchInfoCallback(manager.matchInfoCallback);
                    } catch (Exception e) {
                        LogUtils.e("AMSServiceManager", e);
                    }
                }
                manager.logCallbackRemoved = true;
                LogUtils.i("AMSServiceManager", "remove ams log callback:".concat(manager.amsClient != null ? "true" : "false"));
                if (manager.amsClient != null) {
                    try {
                        manager.amsClient.setLogCallback(null);
                    } catch (Exception e) {
                        LogUtils.e("AMSServiceManager", e);
                    }
                }
            }
        }
        amsConfig.laneRequested = false;
    }

    /**
     * Debug only: flags the replay manager as cancelled, clears replaying and restarts live
     * location in mode 4.
     */
    @Override
    public final void stopReplaySignal() {
        if (DebugConstant.DEBUG) {
            LocationReplayManager.getInstance().cancelled = true;
            this.replaying = false;
            startLocation(4);
        }
    }

    /**
     * Removal happens under the same lock as startMainLocation.
     */
    @Override
    public final void stopMainLocation(String str) {
        LogUtils.i("gdlocser", "stop main loc:" + str);
        synchronized (this.mainRequest) {
            removeLocationObserver(this.mainRequest);
        }
    }

    /**
     * The SDK callback is removed only when an adapter was recorded; the map entry is dropped in
     * either case.
     */
    @Override
    public final void unregisterSatelliteStatusCallback(IGnssSatelliteListener iGnssSatelliteListener) {
        if (iGnssSatelliteListener != null) {
            AmapSatelliteStatusListener remove = this.satelliteListenerMap.get(iGnssSatelliteListener);
            if (remove != null) {
                LocationContext.getSignal().getGnss().unregisterSatelliteStatusCallback(remove);
            }
            this.satelliteListenerMap.remove(iGnssSatelliteListener);
        }
    }

    /**
     * Sends the Bluetooth switch and permission state as "1" or "0" strings in one
     * behaviour-service hit; called from init() and on each return to the foreground.
     */
    public final void reportBluetoothState() {
        boolean isBluetoothEnable = LocationContext.getSignal().getBluetooth().isBluetoothEnable();
        boolean hasBluetoothPermission = LocationContext.getSignal().getBluetooth().hasBluetoothPermission();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("bt_switch", isBluetoothEnable ? "1" : "0");
        hashMap.put("bt_auth_status", !hasBluetoothPermission ? "0" : "1");
        AppInterfaces.getBehaviorService().customHit("amap.P01987.0.D001", hashMap);
        if (DebugConstant.DEBUG) {
            LogUtils.d("gdlocser", "blueEnable:" + isBluetoothEnable + ", blueScanPermission:" + hasBluetoothPermission);
        }
    }

    @Override
    public final void vAppAsyncExecute() {
        if (LocationGlobal.DEBUG) {
            LogUtils.d("gdlocser", "vAppAsyncExecute 主进程IDLE完毕");
        }
    }

    /**
     * Tells the SDK the current foreground flag and completes the delayed init of the timeout
     * module.
     */
    @Override
    public final void vAppCreate() {
        if (LocationGlobal.DEBUG) {
            LogUtils.d("gdlocser", "vAppCreate 地图渲染完成");
        }
        AmapLocationService.getInstance().notifyAppEnterForeBack(this.appInForeground);
        LocationTimeouts.delayInited();
    }

    @Override
    public final void vAppEnterForeBack(boolean z) {
        this.appInForeground = z;
        int i = 0;
        // Car connection is re-checked and reported to the SDK only when entering the foreground.
        if (this.appInForeground) {
            if (isHiCarConnected()) {
                i = 1;
            }
            AmapLocationService.getInstance().notifyCarConnect((byte) i, false);
        }
        if (LocationGlobal.DEBUG) {
            LogUtils.d("gdlocser", "vAppEnterBack：" + z + ",hiCar:" + (i != 0));
        }
        AmapLocationService.getInstance().notifyPermissionChanged();
        AmapLocationService.getInstance().notifyAppEnterForeBack(z);
        // The foreground path re-arms the first-callback log and re-reports Bluetooth; the
        // background path saves the last-location store.
        if (z) {
            this.firstCallback = true;
            reportBluetoothState();
        }
        if (!z) {
            this.lastLocation.save();
        }
        try {
            // In the background without navigation, active non-passive requests are logged as
            // name,mode# entries, with t. marking the initial-callback dispatcher. For example,
            // the main request in mode 4 gives AmapLocMain,4#. Nothing is logged when no such
            // request exists, and exceptions are ignored.
            if (!this.appInForeground && !this.naviForeground) {
                StringBuilder sb2 = new StringBuilder();
                if (this.dispatcher.getSize() > 0) {
                    for (LocationRequestListener locationRequestListener : this.dispatcher.getListeners()) {
                        if (!locationRequestListener.isPassiveRequest()) {
                            sb2.append(locationRequestListener.getName()).append(",").append(locationRequestListener.getLocationMode()).append("#");
                        }
                    }
                }
                if (this.initialCallbackDispatcher.getSize() > 0) {
                    for (LocationRequestListener locationRequestListener2 : this.initialCallbackDispatcher.getListeners()) {
                        if (!locationRequestListener2.isPassiveRequest()) {
                            sb2.append("t.").append(locationRequestListener2.getName()).append(",").append(locationRequestListener2.getLocationMode()).append("#");
                        }
                    }
                }
                String sb3 = sb2.toString();
                if (!sb3.isEmpty()) {
                    LogUtils.s(110185, "req info:#" + sb3);
                }
            }
        } catch (Exception unused) {
        }
    }

    @Override
    public final void vAppPause() {
    }

    public static final class SingletonHolder {
        public static final LocationService INSTANCE = new LocationService();
    }

    /**
     * Holds startup timestamps on the elapsedRealtime clock, each recorded once, plus the first
     * matched fix, for the one-time startup report.
     */
    public static final class TimingRecord {
        public long startTime;
        public long stopTime;
        public long initTime;
        public long startLocationTime;
        public long latestRequestTime;
        public long locationTime;
        public long stopLocationTime;
        public Location lastLocationRecord;
        public long wallClockStart;

        public final void recordStop() {
            if (this.stopTime == 0L) {
                this.stopTime = SystemClock.elapsedRealtime();
            }
        }

        /**
         * wallClockStart estimates the wall-clock time at boot: at elapsed 5000 and wall time
         * 100000 it stores 95000.
         */
        public final void recordStart() {
            if (this.startTime == 0L) {
                this.startTime = SystemClock.elapsedRealtime();
                this.wallClockStart = System.currentTimeMillis() - this.startTime;
            }
        }

        /**
         * Formats type*lat*lng*accuracy*utc with coordinates in micro-degrees, so latitude 12.5
         * becomes 12500000. An explicit locationUtcTime attribute overrides the fix time, and null
         * gives -1*0*0*0*0.
         */
        public static String formatLocation(Location location) {
            if (location == null) {
                return "-1*0*0*0*0";
            }
            long locationUtcTime = location.getLocationUtcTime();
            long utcTime = location.has("locationUtcTime") ? location.getOptAttrLong("locationUtcTime", 0L) : locationUtcTime;
            return location.getType() + "*" + (int) (location.getLatitude() * 1E06) + "*"
                    + (int) (location.getLongitude() * 1E06) + "*" + (int) location.getAccuracy() + "*" + utcTime;
        }

        /**
         * Same layout for system locations, except the first field is 0 for the gps provider and 1
         * for any other.
         */
        public static String formatSystemLocation(android.location.Location location) {
            if (location == null) {
                return "-1*0*0*0*0";
            }
            long time = location.getTime();
            return (!"gps".equals(location.getProvider()) ? 1 : 0) + "*" + (int) (location.getLatitude() * 1E06) + "*"
                    + (int) (location.getLongitude() * 1E06) + "*" + (int) location.getAccuracy() + "*" + time;
        }
    }
}
