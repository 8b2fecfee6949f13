/*
 * Acts as the process-wide location service. It owns a worker thread, pushes device and scene
 * parameters into the location SDK proxy (LocationManagerProxy) and the native position engine
 * (LocManager), and fans locations back out to registered listeners. Raw SDK locations arrive in
 * locationListener and pass through handleLocation, which filters them, corrects their coordinates
 * and caches them in locationState; they then reach the passive and initial-callback dispatchers
 * and, when direct reporting is on, handleMatch. Engine results arrive in
 * locListener.updateNaviInfo, become the current location through handleMatch, go to one-off
 * requests, and are throttled onto the worker handler for sendMMData. Callers use getInstance,
 * then init, before startLocation and stopLocation, and destroy undoes init; the worker handler is
 * published under stateLock's write lock, and posts to it are made under the read lock.
 */
package com.amap.api.services.support;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.amap.AppInterfaces;
import com.amap.api.services.a.DevicePermissionUtil;
import com.amap.bundle.adiu.AdiuService;
import com.amap.bundle.blutils.device.DeviceInfo;
import com.amap.bundle.location.engine.PosEngineWrapper;
import com.amap.bundle.location.floatview.LocationLogFloatView;
import com.amap.bundle.location.subprocess.AmapLocationSubService;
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
import com.amap.location.sdk.fusion.LocationManagerProxy;
import com.amap.location.sdk.fusion.LocationStatusListener;
import com.amap.location.support.bean.gnss.AmapMergeSoftRgm;
import com.amap.location.sdkh.base.type.gnss.AmapSatellite;
import com.amap.location.sdkh.base.type.location.AmapLocation;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.guard.LocationGuarderStatus;
import com.amap.location.support.log.ALLog;
import com.amap.location.sdkh.base.common.listener.AmapLocationListener;
import com.amap.location.sdkh.environment.gnss.AmapSatelliteStatusListener;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.sdkh.base.tools.geo.GeoUtils;
import com.amap.location.sdkh.base.tools.io.IOUtils;
import com.amap.location.type.gnss.Satellite;
import com.amap.location.type.location.Location;
import com.amap.location.type.location.LocationMatch;
import com.amap.ams.aidldefine.LocationStatus;
import com.valdevia.global.AMapAppGlobal;
import com.autonavi.amap.manager.AMapServiceManager;
import com.autonavi.common.IPageContext;
import com.autonavi.common.utils.DebugConstant;
import com.autonavi.jni.ae.pos.LocGnssMeasurementFeature;
import com.autonavi.jni.ae.pos.LocHistoryPoint;
import com.autonavi.jni.ae.pos.LocHistoryTrace;
import com.autonavi.jni.ae.pos.LocInfo;
import com.autonavi.jni.ae.pos.LocListener;
import com.autonavi.jni.ae.pos.LocManager;
import com.autonavi.jni.ae.pos.LocMapPoint;
import com.autonavi.jni.ae.pos.LocOverheadResultInfo;
import com.autonavi.jni.ae.pos.LocRGMFFeaForEachSat;
import com.autonavi.jni.ae.pos.LocSatelliteTriple;
import com.autonavi.jni.ae.pos.PosCommonInfoObserver;
import com.autonavi.jni.ae.pos.PosCommonObserver;
import com.autonavi.map.core.MapHostActivity;
import com.autonavi.map.fragmentcontainer.page.PageTheme;
import com.autonavi.server.aos.serverkey;
import com.huawei.hicarsdk.connect.ConnectionMonitor;
import com.huawei.hicarsdk.util.CommonUtils;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Obtained through getInstance. The listener and Runnable fields below are built once in the
 * constructor, so the same objects can be registered and later removed by identity.
 */
public final class LocationServiceImpl implements ILocationService, unnamed.LocationServiceHelper.LocationStatusProvider {
    /**
     * Volatile so that the double-checked creation in getInstance hands other threads a fully
     * constructed object.
     */
    public static volatile LocationServiceImpl instance;
    /**
     * Created in init or in initHandlers, whichever runs once started is true and workHandler
     * exists, so it is null until the worker looper is ready; wifiRequester and cellRequester
     * follow the same rule, and their users test for null.
     */
    public CarLocationController carLocationController;
    /**
     * init creates this thread only while the field is null, so a later init after destroy reuses
     * the same thread.
     */
    public LocationWorkThread workThread;
    /**
     * Null until the worker thread's onLooperPrepared assigns it; getWorkHandler falls back to
     * mainHandler, and the other users test for null before posting.
     */
    public WorkHandler workHandler;
    /**
     * requestWifi delegates to this object and answers false while it is still null.
     */
    public NavigationHandler wifiRequester;
    /**
     * requestCell delegates to this object and answers false while it is still null.
     */
    public CellLocationProvider cellRequester;
    /**
     * Written in this class only by notifySceneChanged: 15 while scene 15 is entered in stay mode
     * 1, 0 when that scene is left, and -1 after any other scene change. startLocation treats 15
     * as the traffic-light short path.
     */
    public int trafficLightState;
    /**
     * Read from the system at construction and on every return to the foreground; handleLocation
     * can also raise it from the car controller. While it is true, handleLocation keeps the zenith
     * client stopped.
     */
    public boolean hiCarRunning = false;
    /**
     * Guards workHandler. onLooperPrepared holds the write lock while it creates the handler and
     * runs initHandlers, and startLocation, stopLocation and notifySceneChanged read the handler
     * under the read lock before posting.
     */
    public final ReentrantReadWriteLock stateLock = new ReentrantReadWriteLock();
    /**
     * Set to true at the end of init and back to false by destroy, both under lock; the status,
     * network, PCD and VA registration methods ignore calls while it is false.
     */
    public volatile boolean started = false;
    /**
     * Only read in this class. When it is true, handleLocation turns accepted SDK locations into
     * the current location itself instead of waiting for the engine.
     */
    public volatile boolean directReportEnabled = false;
    /**
     * Latched to true by vAppAsyncExecute; after that, getInitParams adds the cifa device string.
     */
    public volatile boolean appIdle = false;
    /**
     * Updated by vAppEnterForeBack and sent as cmdappstatus, 1 for foreground and 0 for
     * background, by notifyPermissionChanged.
     */
    public volatile boolean foreground = true;
    /**
     * Becomes true inside getInitParams the first time the ADIU is non-empty; scenePoller stops
     * rescheduling itself once it is set.
     */
    public volatile boolean adiuReady = false;
    /**
     * Current scene id, sent as loc_scene. It starts at 1, and notifySceneChanged resets it to 1
     * whenever a scene is left.
     */
    public int locScene = 1;
    /**
     * Loaded from the traffic_light_stay preference with a default of 2; only the value 1 enables
     * the scene-15 shortcut in notifySceneChanged and startLocation.
     */
    public int stayMode;
    /**
     * Loaded from the open_rgm preference. It gates both starting and stopping the GNSS
     * measurement listener, and measurementStarter checks it again when it runs.
     */
    public boolean rgmEnabled;
    /**
     * True between startLocation and stopLocation. initHandlers reads it to start the satellite
     * listening that startLocation could not post because the worker was not ready yet.
     */
    public volatile boolean locating;
    /**
     * Mode passed to the last startLocation, reset to 0 by stopLocation; the gnssreset_all status
     * handler reads it to restart with the same mode.
     */
    public volatile int locationMode;
    /**
     * True while scene 5 is entered. WorkHandler message 2 adds the NMEA listener only if the flag
     * is still true, so leaving the scene before the message runs skips the registration.
     */
    public volatile boolean nmeaEnabled;
    /**
     * Monitor that makes init and destroy run one at a time.
     */
    public final Object lock;
    /**
     * A set, so registering the same listener twice has no effect. The single SDK network request
     * is recomputed from all members each time the set changes.
     */
    public final CopyOnWriteArraySet<INetworkLocationListener> networkListeners;
    /**
     * Callers waiting for one VA discern result; vaDiscernListener empties the list after each
     * delivery.
     */
    public final ArrayList<IVALocationDiscernListener> vaListeners;
    /**
     * Pending one-shot PCD callers, emptied by pcdListener after each result.
     */
    public final ArrayList<IPcdListener> pcdListeners;
    /**
     * Receives perception type 10 events on the main thread. It is an ArrayList, so a listener
     * added twice receives each event twice.
     */
    public final ArrayList<ILocationStatusListener> statusListeners;
    /**
     * Maps each caller's satellite listener to the wrapper actually handed to the SDK proxy, so
     * unregisterSatelliteStatusCallback can find the object to remove.
     */
    public final ConcurrentHashMap<IGnssSatelliteListener, AmapSatelliteStatusListener> satelliteCallbacks;
    /**
     * Start-up milestones in elapsed-realtime milliseconds. Each is written only while still 0,
     * and all are sent in one report on the first engine callback.
     */
    public final LocationTimings timings;
    public final ThrottleState throttle;
    /**
     * Makes sure directionCallback is posted at most once, after the first directly reported
     * location.
     */
    public boolean directReported;
    /**
     * Makes sure the init parameters are resent once, when the first accepted SDK location
     * arrives.
     */
    public volatile boolean initParamsSent;
    /**
     * Takes effect only in debug builds, through isReplaying. While it is set, live SDK locations
     * are dropped and several engine feeds are skipped.
     */
    public boolean replaying;
    /**
     * Set once the native position module has been started for the location SDK.
     */
    public volatile boolean posModuleReady;
    /**
     * Elapsed-realtime stamp of the last SDK location accepted by handleLocation;
     * getLatestLocation(int) compares it with the freshness window.
     */
    public long lastLocationTime;
    /**
     * Elapsed-realtime stamp of the last engine callback. It is also the clock for the 900 ms
     * forwarding throttle in locListener.
     */
    public long lastCallbackTime;
    /**
     * True at start and again on each return to the foreground, so the next engine callback is
     * logged once.
     */
    public boolean firstCallback;
    public final IVALocationDiscernListener vaDiscernListener;
    public final IPcdListener pcdListener;
    public final AmapLocationListener networkLocationListener;
    /**
     * Posted to the main handler 2 s after the first direct report from handleLocation.
     */
    public final DirectionCallbackTask directionCallback;
    public final AmapLocationListener locationListener;
    public final AmapLocationListener nlpListener;
    public final LocationStatusListener statusListener;
    public final unnamed.ChangeListener changeListener;
    public final GnssSatelliteAdapter satelliteListener;
    public final NmeaForwarder nmeaForwarder;
    public final LocListener locListener;
    public final PosCommonObserver posObserver;
    public final PosCommonInfoObserver infoObserver;
    public final unnamed.LocationLogFloatViewManager.LocationLogListener floatViewListener;
    public final Runnable scenePoller;
    public final Runnable satelliteStarter;
    public final Runnable measurementStarter;
    public final Runnable measurementStopper;
    public final GnssMeasurementAdapter measurementListener;
    public final Runnable satelliteStopper;
    /**
     * Posts to the main thread, and is also what getWorkHandler returns before the worker exists.
     */
    public final Handler mainHandler;
    /**
     * Shared store for the current engine location, the last corrected and raw SDK locations, the
     * GPS track and the restore state. It is saved on pause, on stop, and by handleMatch until it
     * is restored.
     */
    public final LastLocationStore locationState;
    /**
     * Holds ordinary, passive and one-shot listeners; isActive on it decides whether
     * handleLocation processes SDK locations at all.
     */
    public final unnamed.LocationServiceHelper singleRequestHolder;
    /**
     * Receives listeners that asked for an initial callback. It keeps the last raw SDK location
     * and hands out what applyOffset returns for it.
     */
    public final LocationDispatcher taiwanFilter;
    /**
     * Dispatches raw, uncorrected SDK locations to original-location observers.
     */
    public final OriginalLocationDispatcher listenerFactory;
    public final LocationManager locationManager;
    /**
     * Single shared request reused by startMainLocation and stopMainLocation, which synchronize on
     * it.
     */
    public final LocationRequestWithoutListener mainLocationRequest;

    /**
     * Field values are set first, then the listener objects. The timings bracket creation of the
     * handler, stores and dispatchers, and the preference reads, the hiCarRunning check and the
     * debug replay check run last.
     */
    public LocationServiceImpl() {
        stayMode = 2;
        rgmEnabled = false;
        locating = false;
        locationMode = 0;
        nmeaEnabled = false;
        lock = new Object();
        networkListeners = new CopyOnWriteArraySet<>();
        vaListeners = new ArrayList<>();
        pcdListeners = new ArrayList<>();
        statusListeners = new ArrayList<>();
        satelliteCallbacks = new ConcurrentHashMap<>();
        timings = new LocationTimings();
        throttle = new ThrottleState();
        directReported = false;
        initParamsSent = false;
        replaying = false;
        lastLocationTime = 0L;
        lastCallbackTime = 0L;
        firstCallback = true;
        // Fans one engine result out to every queued caller and then empties the queue, so each
        // queued requestVALocationDiscern caller is answered once.
        vaDiscernListener = new IVALocationDiscernListener() {
            @Override
            public final void onResult(VALocationResult result) {
                synchronized (LocationServiceImpl.this.vaListeners) {
                    for (IVALocationDiscernListener listener : LocationServiceImpl.this.vaListeners) {
                        if (listener != null) {
                            listener.onResult(result);
                        }
                    }
                    // The list is cleared inside the same synchronized block, so a caller added
                    // concurrently waits and lands in the next round.
                    LocationServiceImpl.this.vaListeners.clear();
                }
            }

            @Override
            public final String getName() {
                return null;
            }
        };
        // Same one-shot pattern as vaDiscernListener, for PCD results; requestPcd adds callers to
        // the queue and triggers an update.
        pcdListener = new IPcdListener() {
            @Override
            public final void onResult(int i, int i2, int i3, String str) {
                synchronized (LocationServiceImpl.this.pcdListeners) {
                    for (IPcdListener listener : LocationServiceImpl.this.pcdListeners) {
                        if (listener != null) {
                            listener.onResult(i, i2, i3, str);
                        }
                    }
                    LocationServiceImpl.this.pcdListeners.clear();
                }
            }

            @Override
            public final String getName() {
                return null;
            }
        };
        // One SDK registration shared by every INetworkLocationListener;
        // requestNetWorkLocationUpdates and removeNetWorkLocationUpdates re-issue it with the
        // combined interval and online flag.
        networkLocationListener = new AmapLocationListener("locationService_s") {
            @Override
            public final void onLocationChanged(AmapLocation location) {
                if (LocationLog.debug) {
                    ALLog.d("loccore",
                            "\u53cc\u8def\u5b9a\u4f4d\u4f4d\u7f6e\u56de\u8c03\uff1a" + com.amap.location.sdkh.base.tools.common.TextUtils.getLocationLog(location)
                            + " \u8ba2\u9605\u6570\u91cf\uff1a" + LocationServiceImpl.this.networkListeners.size());
                    LocationLog.checkNotInLocProcess();
                }
                synchronized (LocationServiceImpl.this.networkListeners) {
                    for (INetworkLocationListener listener : LocationServiceImpl.this.networkListeners) {
                        if (listener != null) {
                            // correctLocation runs once per listener, so each listener receives
                            // its own newly built Location.
                            listener.onLocationChanged(LocationServiceImpl.correctLocation((Location) location));
                        }
                    }
                }
            }

            @Override
            public final void onProviderDisabled(String provider) {}

            @Override
            public final void onProviderEnabled(String provider) {}

            @Override
            public final void onStatusChanged(String provider, int status) {}
        };
        directionCallback = new DirectionCallbackTask(this);
        // Main SDK listener, registered by startLocation and removed by stopLocation.
        locationListener = new AmapLocationListener("locationService") {
            @Override
            public final void onLocationChanged(AmapLocation location) {
                // While a debug replay runs, live SDK locations are ignored.
                if (LocationServiceImpl.this.isReplaying()) {
                    return;
                }
                LocationServiceImpl.this.handleLocation(location);
            }

            @Override
            public final void onProviderDisabled(String provider) {}

            @Override
            public final void onProviderEnabled(String provider) {}

            @Override
            public final void onStatusChanged(String provider, int status) {}
        };
        // Handed to the NLP locator by initHandlers. It routes NLP locations through the same path
        // as SDK locations and counts each one.
        nlpListener = new AmapLocationListener("nlp") {
            @Override
            public final void onLocationChanged(AmapLocation location) {
                LocationServiceImpl.this.locationListener.onLocationChanged(location);
                UpTunnel.addCount(100752);
            }

            @Override
            public final void onProviderDisabled(String provider) {}

            @Override
            public final void onProviderEnabled(String provider) {}

            @Override
            public final void onStatusChanged(String provider, int status) {}
        };
        // Installed on the SDK proxy by init. Every data and status report is handled inside a try
        // block, so a bad payload is only logged.
        statusListener = new LocationStatusListener() {
            @Override
            public final void onDataReport(String type, long value1, long value2, byte[] data) {
                try {
                    // A merge_soft_rgm payload is a serialized AmapMergeSoftRgm. It is converted
                    // and fed to the engine only when the engine is initialized, is not using
                    // system location, and no replay is running.
                    if ("merge_soft_rgm".equals(type) && data != null) {
                        AmapMergeSoftRgm rgm = (AmapMergeSoftRgm) IOUtils.bytesToObj(data);
                        if (rgm != null) {
                            LocGnssMeasurementFeature feature = LocationServiceImpl.toGnssMeasurementFeature(LocationServiceImpl.this, rgm);
                            if (feature != null) {
                                if (PosEngineWrapper.nativeInitialized && !PosEngineWrapper.isUsingSystemLocation()
                                        && !LocationServiceImpl.getInstance().isReplaying()) {
                                    LocManager.setGnssMeasurementFeature(feature);
                                }
                                if (LocationLog.debug) {
                                    ALLog.d("loccore",
                                            "\u878d\u5408\u8f6f\u89e3RGM\u4fe1\u606f\u900f\u4f20\u5f15\u64ce:"
                                            + rgm.toString());
                                    LocationLog.checkNotInLocProcess();
                                }
                            }
                        }
                    }
                    // Debug builds only, and only while the float view is showing: local scene
                    // text and data-source feedback are echoed there.
                    if (DebugConstant.DEBUG) {
                        unnamed.LocationLogFloatViewManager manager = unnamed.LocationLogFloatViewManager.INSTANCE;
                        if (manager.isFloatViewShowing()) {
                            if ("LOCAL_SCENE".equals(type) && data != null) {
                                String text = new String(data);
                                if (!TextUtils.isEmpty(text)) {
                                    manager.logToFloatView("[\u672c\u5730\u573a\u666f]".concat(text));
                                }
                            }
                            if ("diff_data_report".equals(type)) {
                                // A value1 of 3 selects a fixed label, and any other value is
                                // shown as SDK- followed by the number. A value2 of 1 or 2 selects
                                // a label, and any other value keeps the default.
                                String source = value1 == 3L ? "\u96e8\u9732" : "SDK-" + value1;
                                String feedback = "\u672a\u77e5";
                                if (value2 == 1L) {
                                    feedback = "\u5145\u8db3";
                                } else if (value2 == 2L) {
                                    feedback = "\u8bc9\u6c42";
                                }
                                manager.logToFloatView("[\u6570\u636e]" + source + " \u7b97\u6cd5\u53cd\u9988\uff1a" + feedback);
                            }
                        }
                    }
                } catch (Exception e) {
                    ALLog.e("loccore", e);
                    LocationLog.checkNotInLocProcess();
                }
            }

            @Override
            public final void onStatusChanged(String type, long value1, long value2, JSONObject object) {
                try {
                    // A CT3 report carries a Links string, which is passed to the engine as its
                    // switch option when it is non-empty and the engine is initialized.
                    if ("CT3".equals(type) && object != null) {
                        String links = object.optString("Links", "");
                        if (!TextUtils.isEmpty(links)) {
                            if (LocationLog.debug) {
                                ALLog.d("loccore", "cts:" + links);
                                LocationLog.checkNotInLocProcess();
                            }
                            if (PosEngineWrapper.nativeInitialized) {
                                LocManager.setSwitchOption(links);
                            }
                        }
                    }
                    if ("navi_overhead".equals(type) && object != null) {
                        // value1 and value2 are narrowed to int. The shared
                        // PosEngineWrapper.overheadResult object is stamped with the current
                        // elapsed time and reused for every report.
                        int overheadState = (int) value1;
                        int confidence = (int) value2;
                        if (PosEngineWrapper.nativeInitialized && !PosEngineWrapper.isUsingSystemLocation()
                                && !LocationServiceImpl.getInstance().isReplaying()) {
                            LocOverheadResultInfo info = PosEngineWrapper.overheadResult;
                            info.tickTime = SystemClock.elapsedRealtime();
                            info.overheadState = overheadState;
                            info.confidence = confidence;
                            LocManager.setOverheadResultInfo(info);
                        }
                    }
                    if ("location_guarder".equals(type) && object != null) {
                        // Every location_guarder report is counted, but it reaches the engine only
                        // if it parses and no replay is running.
                        UpTunnel.addCount(102409);
                        LocationGuarderStatus status = LocationGuarderStatus.fromJson(object);
                        if (status != null && !LocationServiceImpl.this.isReplaying()) {
                            PosEngineWrapper.sendLocationGuarder(status);
                        }
                    }
                    if ("gnssreset_all".equals(type)) {
                        unnamed.LocationServiceHelper requests = LocationServiceImpl.this.singleRequestHolder;
                        if (requests.isActive()) {
                            // The mode is read before stopLocation because stopLocation resets
                            // locationMode to 0. The restart happens only while some request is
                            // active.
                            int mode = LocationServiceImpl.this.locationMode;
                            LocationServiceImpl.getInstance().stopLocation();
                            LocationServiceImpl.getInstance().startLocation(mode);
                        }
                    }
                } catch (Exception e) {
                    LocationLog.logError(e);
                }
            }
        };
        // Added to LocationService2 by startLocation and removed by stopLocation. On each change
        // it resends the init parameters, which carry the current adcode, and it updates the AMS
        // adcode when an AMS config is loaded.
        changeListener = new unnamed.ChangeListener() {
            @Override
            public final void onChanged(String str, boolean z) {
                LocationManagerProxy.getInstance().setParams(1, LocationServiceImpl.this.getInitParams(null));
                AmsLocationManager ams = AmsLocationManager.getInstance();
                if (!TextUtils.isEmpty(ams.configJson)) {
                    ams.updateAdcode(str);
                }
            }
        };
        satelliteListener = new GnssSatelliteAdapter();
        nmeaForwarder = new NmeaForwarder();
        // Engine result callback. Its three fields last as long as this listener and hold the
        // one-time report flag and the throttle state.
        locListener = new LocListener() {
            public volatile boolean reported;
            public long lastSendTime = 0L;
            public long lastYawType = 0L;

            @Override
            public final void updateNaviInfo(LocInfo info) {
                // A null conversion ends the callback with no side effects.
                LocationMatch match = PosEngineWrapper.convertToLocationMatch(info);
                if (match == null) {
                    return;
                }
                // Matches whose on-guide-road value is 8 or 2 do not replace the current location,
                // but they still go to one-off requests and to the forwarding channel.
                if (match.getOnGuideRoad() != 8 && match.getOnGuideRoad() != 2) {
                    LocationServiceImpl.this.handleMatch(match);
                }
                if (LocationServiceImpl.this.firstCallback) {
                    ALLog.s("loccore", "first callback:" + LocationFormatter.toCompactString(match));
                    LocationLog.checkNotInLocProcess();
                    LocationServiceImpl.this.firstCallback = false;
                }
                BundleServiceLocator.Holder.INSTANCE.getBundleService(unnamed.LocationService2.class).reset();
                // Hands the engine match to the single-request dispatcher with callback type 1.
                LocationServiceImpl.this.singleRequestHolder.callback(1, match);
                LocationServiceImpl.this.lastCallbackTime = SystemClock.elapsedRealtime();
                LocationServiceImpl service = LocationServiceImpl.this;
                // Forward to the map-matching channel at most every 900 ms unless the yaw type changed
                if (service.workHandler != null
                        && (service.lastCallbackTime - lastSendTime > 900L || lastYawType != match.getYawType())) {
                    // Trace with one yaw type: callbacks at 1000, 1500 and 2000 ms send at 1000
                    // (1000 - 0 > 900), skip 1500 (500 ms), and send at 2000 (1000 ms).
                    lastSendTime = service.lastCallbackTime;
                    service.workHandler.obtainMessage(1, match).sendToTarget();
                }
                // Updated on every callback, sent or not, so only a change since the immediately
                // previous callback bypasses the throttle.
                lastYawType = match.getYawType();
                // The first engine callback stamps firstPosTime and sends one start-up report. The
                // report holds the permission state, every timing milestone, the system GPS and
                // network locations, and the cached and first positions.
                if (!reported) {
                    reported = true;
                    LocationTimings firstTimings = LocationServiceImpl.this.timings;
                    firstTimings.firstPosTime = SystemClock.elapsedRealtime();
                    firstTimings.firstPosLocation = match;
                    LocationTimings reportTimings = LocationServiceImpl.this.timings;
                    LastLocationStore state = LocationServiceImpl.this.locationState;
                    // The stored location counts as cached only when the store was restored;
                    // otherwise locationToString formats null as -1*0*0*0*0.
                    LocationMatch cachedMatch = state.restored ? state.defaultLocation : null;
                    android.location.Location signalMatch = state.gpsLocation;
                    android.location.Location networkMatch = state.networkLocation;
                    try {
                        UpTunnel.reportEvent(110166,
                                ("o_pe#" + (DevicePermissionUtil.hasLocationPermission(AMapAppGlobal.getApplication()) ? 1 : 0)
                                + ",t_cb#" + reportTimings.constructBegin + ",t_ca#" + reportTimings.constructEnd
                                + ",t_us#" + reportTimings.bootWallTime + ",t_in#" + reportTimings.initTime
                                + ",t_re#" + reportTimings.requestTime + ",t_gl#" + reportTimings.firstGetLatestTime
                                + ",t_gs#" + reportTimings.firstSdkLocationTime + ",t_gp#" + reportTimings.firstPosTime
                                + ",p_sg#" + LocationService.TimingRecord.formatSystemLocation(signalMatch)
                                + ",p_sn#" + LocationService.TimingRecord.formatSystemLocation(networkMatch)
                                + ",p_ch#" + LocationTimings.locationToString(cachedMatch)
                                + ",p_my#" + LocationTimings.locationToString(reportTimings.firstPosLocation)).getBytes());
                    } catch (Exception e) {
                        LocationLog.logError(e);
                    }
                }
            }
        };
        // Engine event observer, added by startLocation and removed by stopLocation. lastCarStatus
        // starts at -1, so the first report can never look like a change from 1 to 0.
        posObserver = new PosCommonObserver() {
            public int lastCarStatus = -1;

            @Override
            public final void onCollectSignal(boolean start, int type) {
                if (LocationLog.debug) {
                    ALLog.d("loccore", "onCollectSignal:" + start + " type:" + type);
                    LocationLog.checkNotInLocProcess();
                }
                // Only signal type 33554432 is handled. A start requests the scene sensor; a stop
                // deletes entry 5 from the proxy's scene sensors and sends message 2 to the
                // proxy's handler.
                if (start && type == 33554432) {
                    unnamed.SensorProxy.getInstance().requestSceneSensor();
                } else if (type == 33554432) {
                    unnamed.SensorProxy sensorProxy = unnamed.SensorProxy.getInstance();
                    ALLog.i("sensorpxy", "removeSceneSensor,type:5 init:" + (sensorProxy.handler != null));
                    LocationLog.checkNotInLocProcess();
                    synchronized (sensorProxy.sceneSensors) {
                        sensorProxy.sceneSensors.delete(5);
                    }
                    Handler handler = sensorProxy.handler;
                    if (handler != null) {
                        handler.obtainMessage(2).sendToTarget();
                    }
                }
            }

            @Override
            public final void onOnOffCarStatusChange(int status) {
                ALLog.s("loccore", "onoffcar:" + status);
                LocationLog.checkNotInLocProcess();
                // A change from 1 to 0 while locating starts the car controller if it is
                // initialized and idle. Pending message 1 is removed first, so exactly one start
                // message is queued.
                if (lastCarStatus == 1 && status == 0) {
                    LocationServiceImpl service = LocationServiceImpl.this;
                    if (service.carLocationController != null && service.locating) {
                        CarLocationController controller = LocationServiceImpl.this.carLocationController;
                        ALLog.s("on_off_car", "start,init:" + controller.initialized + ",working:" + controller.working);
                        LocationLog.checkNotInLocProcess();
                        if (controller.initialized && !controller.working) {
                            controller.working = true;
                            Handler handler = controller.handler;
                            if (handler != null) {
                                handler.removeMessages(1);
                                controller.handler.sendEmptyMessage(1);
                            }
                            ConnectionMonitor monitor = controller.connectionMonitor;
                            if (monitor != null) {
                                monitor.start();
                            }
                        }
                    }
                }
                // Status 1 stops the car controller; the status is then stored for the next
                // transition check.
                if (status == 1) {
                    CarLocationController controller = LocationServiceImpl.this.carLocationController;
                    if (controller != null) {
                        controller.stop();
                    }
                }
                lastCarStatus = status;
            }

            @Override
            public final void onPassSpecificRoadSegment(int type, double d1, double d2, double d3, double d4) {
                if (LocationLog.debug) {
                    ALLog.d("loccore",
                            "\u5b9a\u4f4d\u5f15\u64ce\u8fd4\u56de\u7279\u5b9a\u8def\u6bb5\uff1a" + type + "," + d1 + ","
                            + d2 + "," + d3 + "," + d4);
                    LocationLog.checkNotInLocProcess();
                }
                // Type 0 attaches the four values as tunnel_info to the result of
                // getLatestLocation and forwards it as message 1. The call also stamps
                // firstGetLatestTime if that milestone is unset.
                if (type == 0) {
                    LocationMatch latestLocation = (LocationMatch) LocationServiceImpl.this.getLatestLocation();
                    latestLocation.putOptAttr("tunnel_info", d1 + "," + d2 + "," + d3 + "," + d4);
                    Handler handler = LocationServiceImpl.this.workHandler;
                    if (handler != null) {
                        handler.obtainMessage(1, latestLocation).sendToTarget();
                    }
                }
            }

            @Override
            public final void onPosPerceptionChanged(int perceptionType, int status, String info, String detail, int extra) {
                if (LocationLog.debug) {
                    ALLog.d("loccore",
                            new StringBuilder("\u5b9a\u4f4d\u5f15\u64ce\u72b6\u6001\u900f\u51fa:").append(perceptionType).append(" ").append(status).append(" ")
                            .append(extra).append(" ").append(info).append(" ").append(detail).toString());
                    LocationLog.checkNotInLocProcess();
                }
                // Type 4 becomes the corner_status parameter 15 for the SDK. Type 10 goes to the
                // status observers on the main thread, each receiving a new LocationStatus.
                if (perceptionType == 4) {
                    JSONObject object = new JSONObject();
                    try {
                        object.put("corner_status", status);
                    } catch (Exception e) {
                        ALLog.e("loccore", e);
                        LocationLog.checkNotInLocProcess();
                    }
                    LocationManagerProxy.getInstance().setParams(15, object);
                } else if (perceptionType == 10) {
                    LocationServiceImpl.this.mainHandler.post(new Runnable() {
                        @Override
                        public final void run() {
                            // Iteration runs under the list lock, so add and remove calls from
                            // other threads wait until delivery ends.
                            synchronized (LocationServiceImpl.this.statusListeners) {
                                for (ILocationStatusListener listener : LocationServiceImpl.this.statusListeners) {
                                    listener.onEventReport(new LocationStatus(perceptionType, status, info, detail, extra));
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public final void onSdkRequestInfo(String requestId, int requestType, String requestInfo) {
                // The request is packed into JSON and sent as parameter 8 even if a put failed, in
                // which case the object is partial.
                JSONObject object = new JSONObject();
                try {
                    object.put("type", requestType);
                    object.put("id", requestId);
                    object.put("info", requestInfo);
                    if (LocationLog.debug) {
                        ALLog.d("loccore",
                                "\u5f15\u64ce\u8fd4\u56de\u9053\u8def\u4fe1\u606f\uff1arequestType:" + requestType
                                + ",requestId:" + requestId + ",requestInfo:" + requestInfo);
                        LocationLog.checkNotInLocProcess();
                    }
                } catch (Exception e) {
                    ALLog.e("loccore", e);
                    LocationLog.checkNotInLocProcess();
                }
                LocationManagerProxy.getInstance().setParams(8, object);
            }

            @Override
            public final void onSceneUpdate(int scene, int state) {}
        };
        // Engine control command. The values are merged into fresh init parameters under poscol_
        // keys and sent as parameter 1, and every path returns 0.
        infoObserver = new PosCommonInfoObserver() {
            @Override
            public final int onInfoUpdate(int cmd, int lowMode, int highMode, int noused, String naviId) {
                JSONObject initParams = LocationServiceImpl.this.getInitParams(null);
                try {
                    initParams.put("poscol_cmd", cmd);
                    initParams.put("poscol_lowMode", lowMode);
                    initParams.put("poscol_highMode", highMode);
                    initParams.put("poscol_noused", noused);
                    initParams.put("poscol_naviid", naviId);
                    if (LocationLog.debug) {
                        ALLog.d("loccore",
                                "\u5f15\u64ce\u63a7\u5236\u63d2\u4ef6\u547d\u4ee4\uff1acmd:" + cmd + ",lowMode:" + lowMode
                                + ",highMode:" + highMode + ",noused:" + noused + ",naviid:" + naviId);
                        LocationLog.checkNotInLocProcess();
                    }
                } catch (Exception e) {
                    ALLog.e("loccore", e);
                    LocationLog.checkNotInLocProcess();
                }
                if (DebugConstant.DEBUG) {
                    unnamed.LocationLogFloatViewManager manager = unnamed.LocationLogFloatViewManager.INSTANCE;
                    LocationLogFloatView floatView;
                    boolean showing = manager.floatViewOpened && (floatView = manager.floatView) != null
                            && !floatView.isSdkLogSelected();
                    // While the debug float view is showing, the engine info is only logged there
                    if (showing && !TextUtils.isEmpty(naviId)) {
                        manager.logToFloatView("[\u5b9a\u4f4d\u5f15\u64ce]" + naviId);
                        return 0;
                    }
                }
                LocationManagerProxy.getInstance().setParams(1, initParams);
                return 0;
            }

            @Override
            public final int getModuleId() {
                return 1;
            }
        };
        // Set on the debug float view by init. Both callbacks act only in debug builds and send
        // filter_gps_type as parameter 14; closing the view resets it to false.
        floatViewListener = new unnamed.LocationLogFloatViewManager.LocationLogListener() {
            @Override
            public final void onFilterGpsChanged(boolean filter) {
                if (DebugConstant.DEBUG) {
                    JSONObject object = new JSONObject();
                    try {
                        object.put("filter_gps_type", filter);
                    } catch (JSONException e) {
                        ALLog.e("loccore", e);
                        LocationLog.checkNotInLocProcess();
                    }
                    ALLog.d("loccore", "\u8fc7\u6ee4\u7cfb\u7edfGPS\u4fe1\u53f7:" + filter);
                    LocationLog.checkNotInLocProcess();
                    LocationManagerProxy.getInstance().setParams(14, object);
                }
            }

            @Override
            public final void onFloatViewClose() {
                if (DebugConstant.DEBUG) {
                    JSONObject object = new JSONObject();
                    try {
                        object.put("filter_gps_type", false);
                    } catch (JSONException e) {
                        ALLog.e("loccore", e);
                        LocationLog.checkNotInLocProcess();
                    }
                    ALLog.d("loccore", "\u8fc7\u6ee4\u7cfb\u7edfGPS\u4fe1\u53f7:false");
                    LocationLog.checkNotInLocProcess();
                    LocationManagerProxy.getInstance().setParams(14, object);
                }
            }
        };
        // First posted by initHandlers 2 s after the worker starts, then every 2 s until the ADIU
        // is known. Its getInitParams call sets adiuReady, which stops later runs. Example: an
        // ADIU that appears 5 s after start is missed at 2 s and 4 s and sent at 6 s.
        scenePoller = new Runnable() {
            @Override
            public final void run() {
                if (!LocationServiceImpl.this.adiuReady) {
                    if (!TextUtils.isEmpty(AdiuService.getInstance().getAdiu())) {
                        JSONObject initParams = LocationServiceImpl.this.getInitParams(null);
                        LocationManagerProxy.getInstance().setParams(1, initParams);
                        AmsLocationManager ams = AmsLocationManager.getInstance();
                        String params = initParams.toString();
                        // Once the ADIU is known, the same parameters also go to the AMS client as
                        // common data, if AMS is started.
                        if (ams.started) {
                            unnamed.AMSServiceManager inner = unnamed.AMSServiceManager.getInstance();
                            try {
                                if (inner.amsClient != null) {
                                    inner.amsClient.sendData("common", 0L, 0L, params);
                                }
                            } catch (Exception e) {
                                ALLog.e("AMSServiceManager", e);
                                LocationLog.checkNotInLocProcess();
                            }
                        }
                    } else {
                        // ADIU not available yet, retry later
                        Handler handler = LocationServiceImpl.this.workHandler;
                        if (handler != null) {
                            handler.postDelayed(this, 2000L);
                        }
                    }
                }
            }
        };
        // Runs on the worker. registerSatelliteStatusCallback unregisters first, so repeated
        // starts leave a single registration.
        satelliteStarter = new Runnable() {
            @Override
            public final void run() {
                ALLog.i("loccore", "open satellite");
                LocationLog.checkNotInLocProcess();
                LocationServiceImpl service = LocationServiceImpl.this;
                service.registerSatelliteStatusCallback(service.satelliteListener);
            }
        };
        // Checks rgmEnabled when it runs, not only when it is posted. It listens on the worker
        // looper when one exists, otherwise on the running thread's looper.
        measurementStarter = new Runnable() {
            @Override
            public final void run() {
                LocationServiceImpl service = LocationServiceImpl.this;
                if (!service.rgmEnabled) {
                    return;
                }
                Handler handler = service.workHandler;
                Looper looper = handler != null ? handler.getLooper() : Looper.myLooper();
                LocationManagerProxy.getInstance().addGnssMeasurementListener(LocationServiceImpl.this.measurementListener, looper);
            }
        };
        // Posted to the worker by stopLocation when rgmEnabled is set.
        measurementStopper = new Runnable() {
            @Override
            public final void run() {
                LocationManagerProxy.getInstance().removeGnssMeasurementListener(LocationServiceImpl.this.measurementListener);
            }
        };
        measurementListener = new GnssMeasurementAdapter();
        // Posted to the worker by stopLocation; it removes the satelliteListener registration made
        // by satelliteStarter.
        satelliteStopper = new Runnable() {
            @Override
            public final void run() {
                ALLog.i("loccore", "close satellite");
                LocationLog.checkNotInLocProcess();
                LocationServiceImpl service = LocationServiceImpl.this;
                service.unregisterSatelliteStatusCallback(service.satelliteListener);
            }
        };
        // Construction timing starts here, after the listener objects exist, and ends once the
        // dispatchers and the main request are built.
        timings.markConstructBegin();
        mainHandler = new Handler(Looper.getMainLooper());
        locationState = new LastLocationStore();
        singleRequestHolder = new unnamed.LocationServiceHelper(this);
        taiwanFilter = new LocationDispatcher();
        listenerFactory = new OriginalLocationDispatcher();
        // Used by getSystemLocationMode for the provider list and the enabled checks.
        locationManager = (LocationManager) AMapAppGlobal.getApplication().getSystemService("location");
        mainLocationRequest = new LocationRequestWithoutListener("AmapLocMain");
        timings.markConstructEnd();
        stayMode = BundleSwitchPrefs.getInt2(2, "traffic_light_stay");
        rgmEnabled = BundleSwitchPrefs.getBoolean2("open_rgm", false);
        hiCarRunning = isHiCarRunning();
        // In debug builds this may schedule a replay or a float-view task, depending on files in
        // external storage.
        checkReplayFiles();
    }

    /**
     * Copies the scalar counts, and for each per-satellite entry its range, rate, variance, system
     * and optional position and velocity, into engine types. A null or empty list leaves the
     * per-satellite array unset, and any exception yields null, which the status listener checks.
     */
    public static LocGnssMeasurementFeature toGnssMeasurementFeature(LocationServiceImpl service, AmapMergeSoftRgm rgm) {
        LocGnssMeasurementFeature feature;
        try {
            feature = new LocGnssMeasurementFeature();
            feature.ticktime = rgm.tickTime;
            feature.measureSatNum = rgm.satNum;
            feature.pseudoRangeValidNum = rgm.prValidNum;
            feature.pseudoRangeRateValidNum = rgm.prrValidNum;
            List<AmapMergeSoftRgm.RgmfSat> rgmfSats = rgm.rgmfSats;
            if (rgmfSats != null && rgmfSats.size() > 0) {
                feature.rgmFeaForeachSatVec = new LocRGMFFeaForEachSat[rgmfSats.size()];
                for (int i = 0; i < rgmfSats.size(); i++) {
                    LocRGMFFeaForEachSat sat = new LocRGMFFeaForEachSat();
                    sat.pseudoRange = rgmfSats.get(i).pseudo;
                    sat.pseudoRangeRate = rgmfSats.get(i).pseudoRate;
                    sat.measurementVariance = rgmfSats.get(i).meaVar;
                    sat.satelliteSystem = rgmfSats.get(i).satSys;
                    if (rgmfSats.get(i).satPos != null) {
                        sat.satellitePosition = new LocSatelliteTriple();
                        sat.satellitePosition.x = rgmfSats.get(i).satPos.x;
                        sat.satellitePosition.y = rgmfSats.get(i).satPos.y;
                        sat.satellitePosition.z = rgmfSats.get(i).satPos.z;
                    }
                    if (rgmfSats.get(i).satVel != null) {
                        sat.satelliteVelocity = new LocSatelliteTriple();
                        sat.satelliteVelocity.x = rgmfSats.get(i).satVel.x;
                        sat.satelliteVelocity.y = rgmfSats.get(i).satVel.y;
                        sat.satelliteVelocity.z = rgmfSats.get(i).satVel.z;
                    }
                    feature.rgmFeaForeachSatVec[i] = sat;
                }
            }
        } catch (Exception e) {
            ALLog.e("loccore", e);
            LocationLog.checkNotInLocProcess();
            feature = null;
        }
        return feature;
    }

    /**
     * Double-checked locking on the class: the unsynchronized read avoids locking once the
     * instance exists, and the second check under the lock stops two threads from each building
     * one.
     */
    public static LocationServiceImpl getInstance() {
        if (instance == null) {
            synchronized (LocationServiceImpl.class) {
                if (instance == null) {
                    instance = new LocationServiceImpl();
                }
            }
        }
        return instance;
    }

    @Override
    public final void addLocationStatusObserver(ILocationStatusListener listener) {
        // Ignored before init or for null; duplicates are not filtered.
        if (started && listener != null) {
            synchronized (statusListeners) {
                statusListeners.add(listener);
            }
        }
    }

    @Override
    public final void addOriginalLocationObserver(LocationRequestPassiveListener listener) {
        // Callbacks come on the caller's looper, or on the main looper when the calling thread has
        // none.
        Looper looper = Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper();
        listenerFactory.addListener(listener, looper);
    }

    @Override
    public final boolean appCanLocation() {
        // True only when system location is not off and the app holds location permission.
        return isLocationOn() && DevicePermissionUtil.hasLocationPermission(AMapAppGlobal.getApplication());
    }

    /**
     * Debug builds only. A location_replay_once.db file is preferred over location_replay_loop.db,
     * and the replay starts 2 s later on the main thread, in loop mode only for the loop file.
     */
    public final void checkReplayFiles() {
        boolean debug = DebugConstant.DEBUG;
        if (debug) {
            try {
                File file;
                if (debug) {
                    file = new File(AMapAppGlobal.getApplication().getExternalFilesDir(null), "location_replay_once.db");
                    if (!file.exists()) {
                        file = new File(AMapAppGlobal.getApplication().getExternalFilesDir(null),
                                "location_replay_loop.db");
                        if (!file.exists()) {
                            file = null;
                        }
                    }
                } else {
                    file = null;
                }
                if (file != null) {
                    final File replayFile = file;
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            LocationServiceImpl.this.startReplaySignal(replayFile.getAbsolutePath(),
                                    replayFile.getAbsolutePath().endsWith("location_replay_loop.db"));
                        }
                    }, 2000L);
                }
                String separator;
                // The float-view task is posted 3 s later when the location_log.txt marker exists
                // under autonavi/res and the view is not already open.
                if (new File(AMapAppGlobal.getApplication().getExternalFilesDir(null) + (separator = File.separator)
                        + "autonavi" + separator + "res", "location_log.txt").exists()
                        && !unnamed.LocationLogFloatViewManager.INSTANCE.floatViewOpened) {
                    new Handler(Looper.getMainLooper()).postDelayed(new TopActivityTask(), 3000L);
                }
            } catch (Exception e) {
                // Any failure here is logged, and construction continues.
                ALLog.e("loccore", e);
                LocationLog.checkNotInLocProcess();
            }
        }
    }

    public final Handler getWorkHandler() {
        Handler handler = workHandler;
        // Returns the main-thread handler until the worker thread has created workHandler.
        return handler == null ? mainHandler : handler;
    }

    @Override
    public final void destroy() {
        // Runs once per init: the started check under lock turns a second call into a no-op. It
        // releases the single-request holder, the initial-callback dispatcher, the SDK proxy, the
        // zenith client's recorder and scanner, and the AMS manager.
        synchronized (lock) {
            if (started) {
                started = false;
                ALLog.s("loccore", "\u5b9a\u4f4d\u6a21\u5757\u91ca\u653e");
                LocationLog.checkNotInLocProcess();
                singleRequestHolder.release();
                taiwanFilter.clear();
                LocationManagerProxy.getInstance().destroy();
                ZenithClient zenith = ZenithClient.getInstance();
                try {
                    zenith.stop();
                    AudioRecordSensor worker = zenith.worker;
                    if (worker != null) {
                        worker.release();
                        // The zenith objects are set to null after release, so the next region
                        // match in handleLocation creates new ones.
                        zenith.worker = null;
                    }
                    BlueScanner monitor = zenith.monitor;
                    if (monitor != null) {
                        monitor.stop();
                        zenith.monitor = null;
                    }
                } catch (Exception e) {
                    LocationLog.logError(e);
                }
                AmsLocationManager.getInstance().release();
            }
        }
    }

    /**
     * Reads the hicar_running_status global setting, where 1 means running and an absent value
     * reads as -1. If that read throws, it falls back to CommonUtils.getRunningStatus, and it
     * returns false when both reads fail.
     */
    public final boolean isHiCarRunning() {
        boolean running = false;
        try {
            int status = Settings.Global.getInt(AMapAppGlobal.getApplication().getContentResolver(), "hicar_running_status",
                    -1);
            ALLog.s("loccore", "hiCar s:" + status);
            LocationLog.checkNotInLocProcess();
            return status == 1;
        } catch (Throwable e) {
            try {
                int runningStatus = CommonUtils.getRunningStatus(AMapAppGlobal.getApplication());
                ALLog.s("loccore", "hiCar: r:" + runningStatus);
                LocationLog.checkNotInLocProcess();
                if (runningStatus == 1) {
                    running = true;
                }
            } catch (Throwable ignored) {}
            return running;
        }
    }

    @Override
    public final void enableUseSystemLocation(boolean enabled) {
        // Writes a static flag on PosEngineWrapper, so the change affects every user in the
        // process.
        PosEngineWrapper.useSystemLocation = enabled;
    }

    @Override
    public final void enableUseSystemSignal(boolean enabled) {
        PosEngineWrapper.useSystemSignal = enabled;
    }

    public final boolean isReplaying() {
        // The replaying flag counts only in debug builds.
        return replaying && DebugConstant.DEBUG;
    }

    @Override
    public final void fakeNetworkLocation(boolean fake) {
        // The flag changes only in debug builds.
        if (DebugConstant.DEBUG) {
            ALLog.d("loccore", "\u6a21\u62df\u7f51\u7edc\u4f4d\u7f6e:" + fake);
            LocationLog.checkNotInLocProcess();
            PosEngineWrapper.useNetworkSource = fake;
        }
    }

    @Override
    public final void fakeRtkLocation(boolean fake) {
        if (DebugConstant.DEBUG) {
            ALLog.d("loccore", "\u6a21\u62dfRTK\u4f4d\u7f6e:" + fake);
            LocationLog.checkNotInLocProcess();
        }
        // Only the log line is debug-gated; the RTK flag is written in every build.
        PosEngineWrapper.rtkEnabled = fake;
    }

    /**
     * Undoes startLocation without clearing started. It resets the engine mode and observers, the
     * sensor request, the SDK updates, the dispatcher state, the change listener, the worker-side
     * listeners, the GPS track, NLP and the car controller, and it saves the location store.
     */
    public final void stopLocation() {
        ALLog.s("loccore", "stopLocation");
        LocationLog.checkNotInLocProcess();
        LocationTimings locationTimings = timings;
        // If no engine result arrived before stopping, firstPosTime takes the stop time, so the
        // milestone is not left at 0.
        if (locationTimings.firstPosTime == 0L) {
            locationTimings.firstPosTime = SystemClock.elapsedRealtime();
        }
        locating = false;
        locationMode = 0;
        if (PosEngineWrapper.nativeInitialized) {
            LocManager.setMinimalistMode(false);
        }
        PosCommonObserver observer = posObserver;
        if (PosEngineWrapper.nativeInitialized) {
            LocManager.removeCommonObserver(observer);
        }
        PosCommonInfoObserver commonInfoObserver = infoObserver;
        // The added flag pairs this removal with the single addition made by startLocation.
        if (PosEngineWrapper.nativeInitialized && PosEngineWrapper.commonInfoObserverAdded) {
            LocManager.removeCommonInfoObserver(commonInfoObserver);
            PosEngineWrapper.commonInfoObserverAdded = false;
            if (DebugConstant.DEBUG) {
                ALLog.d("poseng", "removeCommonInfoObserver");
                LocationLog.checkNotInLocProcess();
            }
        }
        unnamed.SensorProxy.getInstance().updateLocationSensor(0);
        LocationManagerProxy.getInstance().removeUpdates(locationListener);
        // Clearing the dispatcher's last location keeps a later initial callback from handing out
        // a location from before the stop.
        taiwanFilter.lastLocation = null;
        BundleServiceLocator.Holder.INSTANCE.getBundleService(unnamed.LocationService2.class).removeListener(changeListener);
        Runnable stopper = this.satelliteStopper;
        // The read lock keeps onLooperPrepared from assigning workHandler during the check. If the
        // worker is not ready, the stopper is simply not posted.
        stateLock.readLock().lock();
        Handler handler = workHandler;
        if (handler != null && stopper != null) {
            handler.post(stopper);
        }
        stateLock.readLock().unlock();
        if (rgmEnabled) {
            Runnable measurementStop = this.measurementStopper;
            stateLock.readLock().lock();
            Handler handler2 = workHandler;
            if (handler2 != null && measurementStop != null) {
                handler2.post(measurementStop);
            }
            stateLock.readLock().unlock();
        }
        GpsTrackBuffer track = locationState.gpsTrack;
        try {
            // The track is cleared and the store saved, so the next start begins with an empty
            // track.
            track.locations.clear();
        } catch (Exception e) {
            LocationLog.logError(e);
        }
        locationState.save();
        NlpLocator nlpLocator = NlpLocator.getInstance();
        // NLP shutdown: cancel the pending timeout, then, if NLP was started, remove its listener
        // from the system location proxy and reset its timeout.
        if (nlpLocator.dimLocEnabled) {
            boolean debug = LocationLog.debug;
            if (debug) {
                ALLog.d("NLPLocator", "stopLocation");
                LocationLog.checkNotInLocProcess();
            }
            if (debug) {
                ALLog.d("NLPLocator", "resetSdkLocationTimeout start:false");
                LocationLog.checkNotInLocProcess();
            }
            Handler nlpHandler = nlpLocator.handler;
            if (nlpHandler != null) {
                nlpHandler.removeCallbacks(nlpLocator.timeoutTask);
            }
            if (nlpLocator.started) {
                nlpLocator.started = false;
                try {
                    SystemLocationService systemLocationService = SystemLocationService.getInstance();
                    NlpLocatorBase nlpLocatorBase = nlpLocator.nlpListener;
                    systemLocationService.locationProxy.remove(nlpLocatorBase);
                    nlpLocator.resetTimeout(false);
                    ALLog.i("NLPLocator", "nlp stop");
                    LocationLog.checkNotInLocProcess();
                } catch (Exception e) {
                    ALLog.e("NLPLocator", e);
                    LocationLog.checkNotInLocProcess();
                }
            }
        }
        CarLocationController controller = carLocationController;
        if (controller != null) {
            controller.stop();
        }
    }

    @Override
    public final double getBearing(double d, double d2, double d3, double d4) {
        return GeoUtils.bearing(d, d2, d3, d4);
    }

    @Override
    public final float getCurrentDeviceHeading() {
        return unnamed.SensorProxy.getInstance().heading;
    }

    @Override
    public final double getDistance(double d, double d2, double d3, double d4) {
        return GeoUtils.distance(d, d2, d3, d4);
    }

    @Override
    public final int getFixSatelliteCount() {
        // Counts the non-null entries of a freshly built satellite list whose isUsedInFix is true;
        // an empty list gives 0.
        int count = 0;
        for (Satellite satellite : getSatelliteList()) {
            if (satellite != null && satellite.isUsedInFix()) {
                count++;
            }
        }
        return count;
    }

    @Override
    public final String getHistoryPointsFromLocEngine() {
        String result = "";
        // Returns an empty string until the engine is initialized, or when its trace is empty.
        if (PosEngineWrapper.nativeInitialized) {
            LocHistoryTrace trace = new LocHistoryTrace();
            LocManager.getHistoryTrace(0, trace);
            LocHistoryPoint[] historyPosBuffer = trace.historyPosBuffer;
            if (historyPosBuffer != null && historyPosBuffer.length != 0) {
                StringBuilder builder = new StringBuilder();
                // Entries are emitted for indexes 0 through length-2, with a | between them; a
                // buffer of four points gives p0|p1|p2.
                for (int i = 0; i < historyPosBuffer.length - 1; i++) {
                    LocHistoryPoint point = historyPosBuffer[i];
                    String pointText;
                    if (point != null && point.pos != null) {
                        StringBuilder pointBuilder = new StringBuilder();
                        try {
                            LocMapPoint pos = point.pos;
                            // Raw lon and lat are divided by 3.6E6, so a raw value of 417600000
                            // becomes 116.0.
                            float lon = pos.lon / 3.6E06F;
                            float lat = pos.lat / 3.6E06F;
                            pointBuilder.append(lon);
                            pointBuilder.append(",");
                            pointBuilder.append(lat);
                            pointBuilder.append(",");
                            pointBuilder.append(point.course);
                            pointBuilder.append(",");
                            pointBuilder.append(point.speed);
                            pointBuilder.append(",");
                            pointBuilder.append(point.tickTime);
                            pointBuilder.append(",");
                            pointBuilder.append(point.flag);
                        } catch (Exception e) {
                            ALLog.e("poseng", e);
                            LocationLog.checkNotInLocProcess();
                        }
                        // Each point reads lon,lat,course,speed,tickTime,flag. A failure part-way
                        // is logged, and the text built so far is used.
                        pointText = pointBuilder.toString();
                    } else {
                        pointText = null;
                    }
                    builder.append(pointText);
                    if (i != historyPosBuffer.length - 2) {
                        builder.append("|");
                    }
                }
                result = builder.toString();
            }
        }
        return result;
    }

    @Override
    public final String getHistoryTrace() {
        // Empty string until the engine is initialized.
        return PosEngineWrapper.nativeInitialized ? LocManager.getGPSHistoryStringForCarShare() : "";
    }

    @Override
    @Nullable
    public final JSONObject getInitParams(@Nullable Map<String, String> map) {
        // Builds a new object on every call. Any exception is logged and the object filled so far
        // is returned, so callers always get an object. Map entries are added last and replace
        // keys of the same name.
        JSONObject jSONObject = new JSONObject();
        try {
            Application application = AMapAppGlobal.getApplication();
            String diu;
            // With a null Application the object stays empty through the catch below: debug builds
            // throw here, and the other path hands null to URLEncoder.encode, which throws.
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
            // A non-empty ADIU also sets adiuReady, which ends scenePoller's retries.
            if (!TextUtils.isEmpty(adiu)) {
                adiuReady = true;
                jSONObject.put("adiu", URLEncoder.encode(adiu, "UTF-8"));
            }
            OaidProvider oaidProvider = OaidProvider.getInstance();
            // refresh runs on every call before the OAID is read; an empty OAID is left out.
            oaidProvider.refresh();
            String oaid = oaidProvider.oaid;
            if (!TextUtils.isEmpty(oaid)) {
                jSONObject.put("oaid", oaid);
            }
            jSONObject.put("tid", TidProvider.getTid(application));
            jSONObject.put("channel", serverkey.getAosChannel());
            ServiceParams params = ServiceParams.SingletonHolder.instance;
            jSONObject.put("dip", URLEncoder.encode(params.getDip(), "UTF-8"));
            jSONObject.put("div", URLEncoder.encode(DebugConstant.div, "UTF-8"));
            jSONObject.put("dibv", URLEncoder.encode(DebugConstant.dibv, "UTF-8"));
            jSONObject.put("dic", URLEncoder.encode(params.getDic(), "UTF-8"));
            jSONObject.put("diu3", URLEncoder.encode(DeviceIdentifier.Holder.INSTANCE.getDiu3(), "UTF-8"));
            jSONObject.put("from", "Unknown");
            jSONObject.put("loc_scene", locScene);
            // The cifa device string is added only after vAppAsyncExecute has run.
            if (appIdle) {
                jSONObject.put("cifa", DeviceInfo.getInstance(AMapAppGlobal.getApplication()).toStringNoWait());
            }
            jSONObject.put("adcode", BundleServiceLocator.Holder.INSTANCE.getBundleService(unnamed.LocationService2.class).getAdcode());
            if (map != null) {
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    jSONObject.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (Throwable th) {
            ALLog.e("loccore", th);
            LocationLog.checkNotInLocProcess();
        }
        return jSONObject;
    }

    @Override
    public final Location getLatestLocation() {
        LocationTimings locationTimings = timings;
        // The first call stamps firstGetLatestTime; every call builds a new LocationMatch from the
        // current engine location.
        if (locationTimings.firstGetLatestTime == 0L) {
            locationTimings.firstGetLatestTime = SystemClock.elapsedRealtime();
        }
        return new LocationMatch(locationState.currentLocation);
    }

    @Override
    public final Location getLatestOriginalLocation() {
        // The corrected form of the last SDK location accepted by handleLocation, or null before
        // there is one.
        return locationState.cachedLocation;
    }

    @Override
    public final double[] getOffsetLatlng(double d, double d2) {
        // Converts only when LocationService2 reports that it is enabled; otherwise the input pair
        // is returned unchanged.
        if (BundleServiceLocator.Holder.INSTANCE.getBundleService(unnamed.LocationService2.class).isEnabled()) {
            return CoordinateConverter.convertLatLng(d, d2);
        }
        return new double[]{d, d2};
    }

    @Override
    public final List<Satellite> getSatelliteList() {
        // A fresh list on every call; a null answer from the SDK gives an empty list.
        ArrayList arrayList = new ArrayList<>();
        List<AmapSatellite> statelliteStatus = LocationManagerProxy.getInstance().getStatelliteStatus();
        if (statelliteStatus != null) {
            arrayList.addAll(statelliteStatus);
        }
        return arrayList;
    }

    @Override
    public final int getSystemHighLocationMode() {
        // Picks a secure setting key from the manufacturer string and, for one manufacturer, a
        // fixed model list; other devices get no key.
        String manufacturer = Build.MANUFACTURER;
        String key;
        if ("XIAOMI".equalsIgnoreCase(manufacturer)) {
            key = "xiaomi_high_precise_location";
        } else if (!"HUAWEI".equalsIgnoreCase(manufacturer)) {
            boolean supportedHonor;
            if ("HONOR".equalsIgnoreCase(manufacturer)) {
                String model = Build.MODEL;
                supportedHonor = "YOK-AN10".equalsIgnoreCase(model) || "EBG-AN00".equalsIgnoreCase(model)
                        || "EBG-AN10".equalsIgnoreCase(model) || "EBG-TN00".equalsIgnoreCase(model);
            } else {
                supportedHonor = false;
            }
            key = supportedHonor ? "hw_rtk_hms_toc_state" : null;
        } else {
            key = "hw_rtk_hms_toc_state";
        }
        // Returns 1 when the setting is 1, 0 for any other stored value, and -1 for an absent
        // value, no key, or a read failure.
        if (!TextUtils.isEmpty(key)) {
            try {
                int value = Settings.Secure.getInt(AMapAppGlobal.getApplication().getContentResolver(), key, -1);
                if (value == 1) {
                    return 1;
                }
                if (value != -1) {
                    return 0;
                }
            } catch (Exception e) {
                LocationLog.logError(e);
            }
        }
        return -1;
    }

    /**
     * Returns 0 when location is off, 1 for GPS available, 2 without a GPS provider,
     * and 3 when a GPS provider exists but the pre-Q location mode is neither 1 nor 3.
     */
    @Override
    public final int getSystemLocationMode() {
        Context application = AMapAppGlobal.getApplication();
        int mode;
        // From Android Q on, the framework's isLocationEnabled decides between off and on; earlier
        // versions read the location_mode secure setting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (!locationManager.isLocationEnabled()) {
                mode = 0;
            } else {
                List<String> allProviders = locationManager.getAllProviders();
                mode = allProviders != null && allProviders.contains("gps") ? 1 : 2;
            }
        } else {
            try {
                int settingMode = Settings.Secure.getInt(application.getContentResolver(), "location_mode", 0);
                if (settingMode == 0) {
                    mode = 0;
                } else {
                    List<String> allProviders = locationManager.getAllProviders();
                    if (allProviders != null && allProviders.contains("gps")) {
                        // Before Q, with a gps provider present, a setting of 1 or 3 gives 1 and
                        // any other non-zero value, such as 2, gives 3. Without a gps provider the
                        // result is 2, and a read failure gives 0.
                        mode = settingMode == 3 || settingMode == 1 ? 1 : 3;
                    } else {
                        mode = 2;
                    }
                }
            } catch (Exception e) {
                ALLog.e("loccore", e);
                LocationLog.checkNotInLocProcess();
                mode = 0;
            }
        }
        // Only logs a warning: mode 1 is kept even if the gps provider itself is disabled.
        if (mode == 1 && !locationManager.isProviderEnabled("gps")) {
            ALLog.w("loccore", "gps provider disable");
            LocationLog.checkNotInLocProcess();
        }
        ALLog.i("loccore", "get system loc mode:" + mode);
        LocationLog.checkNotInLocProcess();
        return mode;
    }

    @Override
    public final String getVersion() {
        // Returns "unknow" until the engine is initialized.
        return PosEngineWrapper.nativeInitialized ? LocManager.getVersion() : "unknow";
    }

    @Override
    public final void init() {
        synchronized (lock) {
            // Runs once: the started check under lock turns repeated calls into no-ops until
            // destroy.
            if (!started) {
                // init holds the write lock while it starts the thread. onLooperPrepared needs the
                // same lock, so it cannot assign workHandler until init releases it.
                stateLock.writeLock().lock();
                if (workThread == null) {
                    workThread = new LocationWorkThread();
                    workThread.start();
                }
                stateLock.writeLock().unlock();
                // The SDK runs in a sub-process service only when LocationProcessConfig asks for
                // it; otherwise a null intent is passed.
                Intent intent = LocationProcessConfig.INSTANCE.useSubProcess
                        ? new Intent(AMapAppGlobal.getApplication(), AmapLocationSubService.class) : null;
                LocationManagerProxy.getInstance().init(AMapAppGlobal.getApplication(), intent);
                if (DebugConstant.ENABLE_DEBUGLOG_FOR_LOCATIONSDK) {
                    LocationManagerProxy.getInstance().setDebugLogEnable(true);
                }
                LocationManagerProxy.getInstance().setStatusListener(statusListener);
                LocationManagerProxy.getInstance().setParams(1, getInitParams(null));
                unnamed.SensorProxy.getInstance();
                LocationTimeouts.init();
                checkNotLocating();
                ALLog.s("loccore", "init and first loc:" + LocationFormatter.toCompactString(locationState.currentLocation));
                LocationLog.checkNotInLocProcess();
                // started is set before the requesters are built. If the worker handler is not
                // ready yet, initHandlers builds them later because it sees started as true, so
                // either order ends with them created.
                started = true;
                if (started) {
                    Handler handler = workHandler;
                    if (handler != null) {
                        wifiRequester = new NavigationHandler(handler.getLooper());
                        cellRequester = new CellLocationProvider(workHandler.getLooper());
                        carLocationController = new CarLocationController(workHandler.getLooper());
                    }
                }
                if (DebugConstant.DEBUG) {
                    // Debug builds hook up the float view, so its filter switch reaches the SDK.
                    unnamed.LocationLogFloatViewManager manager = unnamed.LocationLogFloatViewManager.INSTANCE;
                    manager.listener = floatViewListener;
                    LocationLogFloatView floatView = manager.floatView;
                    if (floatView != null) {
                        floatView.setLocationLogListener(floatViewListener);
                    }
                }
                LocationTimings locationTimings = timings;
                if (locationTimings.initTime == 0L) {
                    locationTimings.initTime = SystemClock.elapsedRealtime();
                }
            }
        }
    }

    @Override
    public final boolean isAirPressureAvailable() {
        // True when the sensor proxy has sensor 6.
        return unnamed.SensorProxy.getInstance().getSensor(6) != null;
    }

    @Override
    public final boolean isGnssLocating() {
        // Asks the SDK proxy whether provider 1 is enabled.
        return LocationManagerProxy.getInstance().isProviderEnabled(1);
    }

    @Override
    public final boolean isGnssOn() {
        // Both this and isLocationOn call getSystemLocationMode, which reads system state and logs
        // on each call.
        return getSystemLocationMode() == 1;
    }

    @Override
    public final boolean isLocating() {
        // Reports whether the single-request holder has an active request, not the locating flag.
        return singleRequestHolder.isActive();
    }

    @Override
    public final boolean isLocationDim() {
        return LocationManagerProxy.getInstance().isLocationDim();
    }

    @Override
    public final boolean isLocationOn() {
        return getSystemLocationMode() != 0;
    }

    @Override
    public final void notifyEventChanged(int i, int i2) {
        if (LocationLog.debug) {
            ALLog.d("poseng", "\u573a\u666f\u53d8\u5316\uff1a" + i + "-" + i2);
            LocationLog.checkNotInLocProcess();
        }
        if (PosEngineWrapper.nativeInitialized) {
            LocManager.sendEventChanged(i, i2);
        }
    }

    @Override
    public final void notifyFeedback(long j) {
        ALLog.i("loccore", "\u7528\u6237\u70b9\u51fb\u4e86\u53cd\u9988:" + j);
        LocationLog.checkNotInLocProcess();
        // Sends fresh init parameters plus adamt and loc_scene as parameter 3.
        JSONObject initParams = getInitParams(null);
        try {
            initParams.put("adamt", j);
            initParams.put("loc_scene", locScene);
        } catch (Exception e) {
            ALLog.e("loccore", e);
            LocationLog.checkNotInLocProcess();
        }
        LocationManagerProxy.getInstance().setParams(3, initParams);
    }

    @Override
    public final void notifyForegroundServiceByNavi(boolean z) {
        // Reports "1" for true and "0" for false.
        UpTunnel.reportEvent(110152, (z ? "1" : "0").getBytes());
    }

    @Override
    public final void notifyMagnetometerInterfere() {
        if (PosEngineWrapper.nativeInitialized) {
            LocManager.notifyMagInterfere();
        }
    }

    @Override
    public final void notifyPermissionChanged() {
        // Resends the app's foreground state as parameter 7. It then starts or stops NLP to match
        // the delegate's locating state and retries the zenith recorder and scanner; any exception
        // is logged.
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("cmdappstatus", foreground ? 1 : 0);
            LocationManagerProxy.getInstance().setParams(7, jSONObject);
            NlpLocator nlpLocator = NlpLocator.getInstance();
            if (nlpLocator.dimLocEnabled) {
                boolean debug = LocationLog.debug;
                ALLog.i("NLPLocator", "permission changed");
                LocationLog.checkNotInLocProcess();
                if (LocationServiceDelegate.getInstance().isLocating()) {
                    if (nlpLocator.dimLocEnabled) {
                        if (debug) {
                            ALLog.d("NLPLocator", "startLocation");
                            LocationLog.checkNotInLocProcess();
                        }
                        nlpLocator.startLocation();
                    }
                } else if (nlpLocator.dimLocEnabled) {
                    if (debug) {
                        ALLog.d("NLPLocator", "stopLocation");
                        LocationLog.checkNotInLocProcess();
                    }
                    if (debug) {
                        ALLog.d("NLPLocator", "resetSdkLocationTimeout start:false");
                        LocationLog.checkNotInLocProcess();
                    }
                    Handler nlpHandler = nlpLocator.handler;
                    if (nlpHandler != null) {
                        nlpHandler.removeCallbacks(nlpLocator.timeoutTask);
                    }
                    if (nlpLocator.started) {
                        nlpLocator.started = false;
                        try {
                            SystemLocationService systemLocationService = SystemLocationService.getInstance();
                            NlpLocatorBase nlpLocatorBase = nlpLocator.nlpListener;
                            systemLocationService.locationProxy.remove(nlpLocatorBase);
                            nlpLocator.resetTimeout(false);
                            ALLog.i("NLPLocator", "nlp stop");
                            LocationLog.checkNotInLocProcess();
                        } catch (Exception e) {
                            ALLog.e("NLPLocator", e);
                            LocationLog.checkNotInLocProcess();
                        }
                    }
                }
            }
            ZenithClient zenith = ZenithClient.getInstance();
            AudioRecordSensor worker = zenith.worker;
            // A recorder that is active but not initialized gets init retried, and if that now
            // succeeds its record task is posted.
            if (worker != null && worker.active && !worker.initialized) {
                worker.init();
                worker.active = true;
                if (worker.initialized) {
                    Handler workerHandler = worker.recordHandler;
                    if (workerHandler != null) {
                        workerHandler.post(new ZenithWorkerTask(worker));
                    }
                }
            }
            BlueScanner monitor = zenith.monitor;
            // A scanner already marked as started is started again.
            if (monitor != null && monitor.started) {
                monitor.start();
            }
        } catch (Exception e) {
            ALLog.e("loccore", e);
            LocationLog.checkNotInLocProcess();
        }
    }

    @Override
    public final void notifySceneChanged(int i, boolean z) {
        // Stay-mode shortcut, traced from trafficLightState 0 with stayMode 1: entering 15 sets it
        // to 15 and turns minimalist mode on, and leaving 15 sets it to 0 and turns that mode off;
        // both return early. Any other scene change sets -1, after which scene 15 takes the full
        // path.
        ALLog.i("loccore", "scene changed:" + i + ",enter:" + z + ",replay:" + isReplaying());
        LocationLog.checkNotInLocProcess();
        int engineMode = 0;
        if (stayMode == 1 && i == 15 && trafficLightState != -1) {
            trafficLightState = !z ? 0 : i;
            if (PosEngineWrapper.nativeInitialized) {
                LocManager.setMinimalistMode(z);
            }
            return;
        }
        if (PosEngineWrapper.nativeInitialized) {
            LocManager.setMinimalistMode(false);
        }
        trafficLightState = -1;
        int engineSubMode = 2;
        if (i == 5) {
            // Entering scene 5 turns NMEA on in order: the flag, the SDK command, then message 2
            // so the worker adds the listener. The looper is read under the read lock, and without
            // a worker only a warning is logged.
            if (z) {
                nmeaEnabled = true;
                startNmea(true);
                stateLock.readLock().lock();
                Handler handler = workHandler;
                Looper looper = handler != null ? handler.getLooper() : null;
                stateLock.readLock().unlock();
                if (looper != null) {
                    workHandler.obtainMessage(2).sendToTarget();
                } else {
                    ALLog.w("loccore", "start nmea failed, mWorkHandler not inited");
                    LocationLog.checkNotInLocProcess();
                }
            } else {
                // Leaving scene 5 clears the flag before removing the listener, so a message 2
                // still queued does not add it again.
                nmeaEnabled = false;
                LocationManagerProxy.getInstance().removeNmeaListener(nmeaForwarder);
                startNmea(false);
            }
        }
        // Scenes 11, 6 and 7 only toggle the SDK NMEA command.
        if (i == 11 || i == 6 || i == 7) {
            startNmea(z);
        }
        // Leaving any scene returns to scene 1; for example, notifySceneChanged(6, false) sends
        // loc_scene 1.
        if (!z) {
            i = 1;
        }
        locScene = i;
        UpTunnel.reportEvent(110129, String.valueOf(i).getBytes());
        int scene = locScene;
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("loc_scene", scene);
            LocationManagerProxy.getInstance().setParams(11, jSONObject);
        } catch (Exception e) {
            ALLog.e("loccore", e);
            LocationLog.checkNotInLocProcess();
        }
        // Scene to engine mode: the defaults are mode 0 and sub-mode 2. So scene 4 gives (1, 2),
        // scene 3 gives (1, 1), scene 13 gives (5, 2), and unlisted scenes such as 1 or 11 fall to
        // (0, -1).
        int currentScene = locScene;
        if (PosEngineWrapper.nativeInitialized) {
            switch (currentScene) {
                case 2:
                    engineMode = 1;
                    engineSubMode = 0;
                    break;
                case 3:
                    engineMode = 1;
                    engineSubMode = 1;
                    break;
                case 4:
                    engineMode = 1;
                    break;
                case 5:
                case 9:
                case 10:
                    engineMode = 2;
                    engineSubMode = 0;
                    break;
                case 6:
                    engineMode = 2;
                    engineSubMode = 1;
                    break;
                case 7:
                    engineMode = 2;
                    break;
                case 8:
                    engineMode = 1;
                    engineSubMode = 3;
                    break;
                case 12:
                    engineMode = 2;
                    engineSubMode = 3;
                    break;
                case 13:
                    engineMode = 5;
                    break;
                case 14:
                    engineMode = 5;
                    engineSubMode = 1;
                    break;
                default:
                    engineSubMode = -1;
                    break;
            }
            if (LocationLog.debug) {
                ALLog.d("setScene : ", engineMode + ", " + engineSubMode + ", -1");
                LocationLog.checkNotInLocProcess();
            }
            LocManager.setScene(engineMode, engineSubMode, -1);
        }
        // The new loc_scene also travels in fresh init parameters to the SDK and, when AMS is
        // started, to the AMS client.
        JSONObject initParams = getInitParams(null);
        LocationManagerProxy.getInstance().setParams(1, initParams);
        AmsLocationManager ams = AmsLocationManager.getInstance();
        String params = initParams.toString();
        if (ams.started) {
            unnamed.AMSServiceManager inner = unnamed.AMSServiceManager.getInstance();
            try {
                if (inner.amsClient != null) {
                    inner.amsClient.sendData("common", 0L, 0L, params);
                }
            } catch (Exception e) {
                ALLog.e("AMSServiceManager", e);
                LocationLog.checkNotInLocProcess();
            }
        }
    }

    @Override
    public final void pageChanged(Object obj) {
        if (obj != null) {
            String simpleName = obj.getClass().getSimpleName();
            ALLog.i("PageRouter", "design:".concat(simpleName));
            LocationLog.checkNotInLocProcess();
            // Pages marked to be ignored, and transparent pages, leave location unchanged. A
            // common-navi page gives mode 3 when carNaviMode is set and 2 otherwise; GPS-only
            // gives 2, power balance 1, and request-none 0, which stops main location; any other
            // page gives 4.
            if (!(obj instanceof LocationMode.ILocationIgnore) && !(obj instanceof PageTheme.Transparent)) {
                int mode = 4;
                if (obj instanceof LocationMode.ILocationCommonNavi) {
                    if (LocationTimeouts.carNaviMode) {
                        mode = 3;
                    } else {
                        mode = 2;
                    }
                } else if (!(obj instanceof LocationMode.ILocationGpsOnly)) {
                    if (obj instanceof LocationMode.ILocationPowerBalance) {
                        mode = 1;
                    } else if (obj instanceof LocationMode.ILocationRequestNone) {
                        mode = 0;
                    }
                } else {
                    mode = 2;
                }
                if (mode != 0) {
                    LocationServiceDelegate.getInstance().startMainLocation(simpleName, mode);
                } else {
                    LocationServiceDelegate.getInstance().stopMainLocation(simpleName);
                }
                Activity activity = null;
                if (obj instanceof IPageContext) {
                    activity = ((IPageContext) obj).getActivity();
                }
                // If the host activity is paused, the page keeps location only when its
                // LocationPreference annotation allows background use; otherwise main location is
                // stopped right after being started.
                if (activity instanceof MapHostActivity && ((MapHostActivity) activity).isPaused()) {
                    LocationMode.LocationPreference locationPreference = obj.getClass()
                            .getAnnotation(LocationMode.LocationPreference.class);
                    if (locationPreference == null || !locationPreference.availableOnBackground()) {
                        ALLog.i("PageRouter", "\u8fdb\u5165\u540e\u53f0\u9875\u9762 \u505c\u6b62\u5b9a\u4f4d");
                        LocationLog.checkNotInLocProcess();
                        LocationServiceDelegate.getInstance().stopMainLocation(simpleName);
                    }
                }
            }
        }
    }

    @Override
    public final void registerSatelliteStatusCallback(IGnssSatelliteListener iGnssSatelliteListener) {
        if (iGnssSatelliteListener == null) {
            return;
        }
        Handler handler = workHandler;
        // Callbacks come on the worker looper when it exists, otherwise on the caller's looper.
        Looper looper = handler != null ? handler.getLooper() : Looper.myLooper();
        // Unregistering first keeps one wrapper per listener, so a second registration replaces
        // the first.
        unregisterSatelliteStatusCallback(iGnssSatelliteListener);
        SatelliteListenerWrapper satelliteListenerWrapper = new SatelliteListenerWrapper(iGnssSatelliteListener);
        satelliteCallbacks.put(iGnssSatelliteListener, satelliteListenerWrapper);
        LocationManagerProxy.getInstance().registerSatelliteStatusCallback(satelliteListenerWrapper, looper);
    }

    @Override
    public final void removeLocationObserver(LocationRequestListener locationRequestListener) {
        // The listener may sit in either dispatcher, depending on isInitialCallback, so both are
        // asked to remove it.
        singleRequestHolder.removeListener(locationRequestListener);
        taiwanFilter.removeListener(locationRequestListener);
    }

    @Override
    public final void removeLocationStatusObserver(ILocationStatusListener iLocationStatusListener) {
        if (started && iLocationStatusListener != null) {
            synchronized (statusListeners) {
                statusListeners.remove(iLocationStatusListener);
            }
        }
    }

    @Override
    public final void removeNetWorkLocationUpdates(INetworkLocationListener iNetworkLocationListener) {
        // Ignored before init or for null.
        if (started && iNetworkLocationListener != null) {
            synchronized (networkListeners) {
                networkListeners.remove(iNetworkLocationListener);
                boolean online = false;
                // The combined request uses the smallest interval, capped at 10000 ms, and is
                // online if any listener is. Intervals of 5000 and 20000 give 5000, and a single
                // listener with 30000 gives 10000; an empty set removes the SDK registration.
                int interval = 10000;
                if (networkListeners.size() == 0) {
                    LocationManagerProxy.getInstance().removeNetWorkUpdates(networkLocationListener);
                } else {
                    for (INetworkLocationListener listener : networkListeners) {
                        if (listener != null) {
                            interval = Math.min(interval, listener.getInterval());
                            online |= listener.isOnline();
                        }
                    }
                    LocationManagerProxy.getInstance().requestNetWorkLocationUpdates(networkLocationListener, interval, online);
                }
            }
        }
    }

    @Override
    public final void removeOriginalLocationObserver(LocationRequestPassiveListener locationRequestPassiveListener) {
        listenerFactory.removeListener(locationRequestPassiveListener);
    }

    @Override
    public final long requestCallBackPos(int i) {
        return LocManager.requestCallBackPos(i);
    }

    @Override
    public final boolean requestCell(boolean z, long j, ISignalListener iSignalListener) {
        SignalManagerBase requester = cellRequester;
        if (requester != null) {
            return requester.request(z, j, iSignalListener);
        }
        return false;
    }

    @Override
    public final void requestLocationOnce(LocationRequestOnceListener locationRequestOnceListener, int i) {
        // The listener registers here, calling back on the main looper when it asks for that and
        // on the worker otherwise (or on main before the worker exists).
        if (singleRequestHolder.addListener(locationRequestOnceListener, locationRequestOnceListener.isNeedMainThreadCallback()
                ? Looper.getMainLooper() : getWorkHandler().getLooper())) {
            // i is a timeout in milliseconds: if the listener is still registered i ms later, it
            // is removed and receives null. With i = 5000, the null callback comes 5 s later; if
            // removeListener finds it already gone, nothing is called.
            getWorkHandler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    if (LocationServiceImpl.this.singleRequestHolder.removeListener(locationRequestOnceListener)) {
                        locationRequestOnceListener.onLocationChanged(null);
                    }
                }
            }, i);
        }
    }

    @Override
    public final void requestLocationPassive(LocationRequestPassiveListener locationRequestPassiveListener) {
        // Passive listeners share the single-request holder with ordinary listeners.
        singleRequestHolder.addListener(locationRequestPassiveListener, locationRequestPassiveListener.isNeedMainThreadCallback()
                ? Looper.getMainLooper() : getWorkHandler().getLooper());
    }

    @Override
    public final void requestLocationUpdates(LocationRequestListener locationRequestListener) {
        // Initial-callback listeners go to the offset dispatcher and, if it holds a location since
        // the last start or stop, receive it at once through applyOffset; all others join the
        // single-request holder.
        if (locationRequestListener.isInitialCallback()) {
            taiwanFilter.addListener(locationRequestListener, locationRequestListener.isNeedMainThreadCallback()
                    ? Looper.getMainLooper() : getWorkHandler().getLooper());
            LocationDispatcher filter = taiwanFilter;
            Location lastLocation = filter.applyOffset(filter.lastLocation);
            if (lastLocation != null) {
                locationRequestListener.onLocationChanged(lastLocation);
                ALLog.i("loccore", "isInitialCallback name:" + locationRequestListener.getName() + ", loc:"
                        + LocationFormatter.toCompactString(lastLocation));
                LocationLog.checkNotInLocProcess();
            } else {
                ALLog.i("loccore", "isInitialCallback name:" + locationRequestListener.getName() + ", no loc");
                LocationLog.checkNotInLocProcess();
            }
        } else {
            singleRequestHolder.addListener(locationRequestListener, locationRequestListener.isNeedMainThreadCallback()
                    ? Looper.getMainLooper() : getWorkHandler().getLooper());
        }
    }

    @Override
    public final boolean requestNetWorkLocationUpdates(INetworkLocationListener iNetworkLocationListener, int i, boolean z) {
        boolean online = false;
        // Returns true once the listener is accepted, and false before init or for null.
        if (started && iNetworkLocationListener != null) {
            synchronized (networkListeners) {
                networkListeners.add(iNetworkLocationListener);
                int interval = 10000;
                if (networkListeners.size() == 0) {
                    LocationManagerProxy.getInstance().removeNetWorkUpdates(networkLocationListener);
                } else {
                    for (INetworkLocationListener listener : networkListeners) {
                        if (listener != null) {
                            interval = Math.min(interval, listener.getInterval());
                            online |= listener.isOnline();
                        }
                    }
                    LocationManagerProxy.getInstance().requestNetWorkLocationUpdates(networkLocationListener, interval, online);
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void requestPcd(IPcdListener iPcdListener) {
        // The forwarder is set on the SDK every time and an update requested; the caller stays
        // queued until pcdListener delivers.
        if (started && iPcdListener != null) {
            synchronized (pcdListeners) {
                pcdListeners.add(iPcdListener);
                LocationManagerProxy.getInstance().setPcdListener(pcdListener);
                LocationManagerProxy.getInstance().updatePcd();
                ALLog.i("loccore", "av listener size" + pcdListeners.size() + ",add:" + iPcdListener.getName());
                LocationLog.checkNotInLocProcess();
            }
        }
    }

    @Override
    public final VALocationResult requestVALocationDiscern(IVALocationDiscernListener iVALocationDiscernListener) {
        // Default result. When the service is not started or the listener is null, it gets code -1
        // and a message carrying the started flag.
        VALocationResult vALocationResult = new VALocationResult();
        if (started && iVALocationDiscernListener != null) {
            synchronized (vaListeners) {
                Location originalLocation = locationState.cachedLocation;
                vALocationResult = LocationManagerProxy.getInstance().requestVALocationDiscern(originalLocation, vaDiscernListener);
                // The caller is queued for the later vaDiscernListener call only when the
                // immediate result has code 9; otherwise the returned result is its only answer.
                if (vALocationResult != null && vALocationResult.code == 9) {
                    vaListeners.add(iVALocationDiscernListener);
                    ALLog.i("loccore", "av listener size" + vaListeners.size() + ",add:" + iVALocationDiscernListener.getName());
                    LocationLog.checkNotInLocProcess();
                }
            }
        } else {
            vALocationResult.code = -1;
            vALocationResult.msg = "LocationService is error:" + started;
        }
        return vALocationResult;
    }

    @Override
    public final boolean requestWifi(boolean z, long j, ISignalListener iSignalListener) {
        SignalManagerBase requester = wifiRequester;
        if (requester != null) {
            return requester.request(z, j, iSignalListener);
        }
        return false;
    }

    @Override
    public final String sendCommand(int i, String str) {
        String result;
        // Returns null until the engine is initialized.
        if (PosEngineWrapper.nativeInitialized) {
            result = LocManager.sendCommand(i, str);
            if (LocationLog.debug) {
                ALLog.d("poseng", "sendCommand, command:" + i + ",params:" + str + ",result:" + result);
                LocationLog.checkNotInLocProcess();
            }
        } else {
            result = null;
        }
        return result;
    }

    @Override
    public final void setFeedbackInfo(String str) {
        if (PosEngineWrapper.nativeInitialized) {
            LocManager.setIssueSubmitInfo(str);
        }
    }

    @Override
    public final void startLaneLocation() {
        AmsLocationManager ams = AmsLocationManager.getInstance();
        // Marks a refresh as pending even when AMS is not started; the match is reset only when it
        // is.
        ams.refreshPending = true;
        if (ams.started) {
            unnamed.AMSServiceManager.getInstance().resetMatch();
        }
    }

    @Override
    public final void startMainLocation(String str, int i) {
        ALLog.i("loccore", "start main loc:" + str);
        LocationLog.checkNotInLocProcess();
        // Synchronizing on the shared request keeps the comment, the mode and the registration
        // together when two pages call at once.
        synchronized (mainLocationRequest) {
            mainLocationRequest.setComment(str);
            mainLocationRequest.setLocationMode(i);
            requestLocationUpdates(mainLocationRequest);
        }
    }

    @Override
    public final boolean startReplaySignal(String str, boolean z) {
        // Debug builds only. It returns false for an absent file or an error, and otherwise the
        // replay manager's answer. replaying is set before the replay starts, so live SDK
        // locations are dropped from the first replayed sample on.
        if (DebugConstant.DEBUG) {
            try {
                File file = new File(str);
                if (!file.exists()) {
                    return false;
                }
                replaying = true;
                ALLog.d("loccore", "replayDBFile:" + file.getAbsolutePath());
                LocationLog.checkNotInLocProcess();
                return unnamed.LocationReplayManager.getInstance().startReplay(file, z, new ReplayCallback());
            } catch (Exception e) {
                ALLog.e("loccore", e);
                LocationLog.checkNotInLocProcess();
                return false;
            }
        }
        return false;
    }

    @Override
    public final void stopLaneLocation() {
        AmsLocationManager.getInstance().stopLaneMatch();
    }

    @Override
    public final void stopMainLocation(String str) {
        ALLog.i("loccore", "stop main loc:" + str);
        LocationLog.checkNotInLocProcess();
        synchronized (mainLocationRequest) {
            removeLocationObserver(mainLocationRequest);
        }
    }

    @Override
    public final void stopReplaySignal() {
        // In debug builds this sets the manager's cancelled flag and clears replaying; other
        // builds ignore the call.
        if (DebugConstant.DEBUG) {
            unnamed.LocationReplayManager.getInstance().cancelled = true;
            replaying = false;
        }
    }

    @Override
    public final void unregisterSatelliteStatusCallback(IGnssSatelliteListener iGnssSatelliteListener) {
        if (iGnssSatelliteListener == null) {
            return;
        }
        // The mapping is removed even when no wrapper is found.
        AmapSatelliteStatusListener amapSatelliteStatusListener = satelliteCallbacks.get(iGnssSatelliteListener);
        if (amapSatelliteStatusListener != null) {
            LocationManagerProxy.getInstance().unregisterSatelliteStatusCallback(amapSatelliteStatusListener);
        }
        satelliteCallbacks.remove(iGnssSatelliteListener);
    }

    @Override
    public final void vAppAsyncExecute() {
        if (LocationLog.debug) {
            ALLog.d("loccore", "vAppAsyncExecute \u4e3b\u8fdb\u7a0bIDLE\u5b8c\u6bd5");
            LocationLog.checkNotInLocProcess();
        }
        // Latches once; later calls only log.
        if (appIdle) {
            return;
        }
        appIdle = true;
    }

    @Override
    public final void vAppCreate() {
        if (LocationLog.debug) {
            ALLog.d("loccore", "vAppCreate \u5730\u56fe\u6e32\u67d3\u5b8c\u6210");
            LocationLog.checkNotInLocProcess();
        }
        // Sends app status 0 to the engine; vAppEnterForeBack sends 1 when the app goes to the
        // background.
        if (PosEngineWrapper.nativeInitialized) {
            LocManager.setAMapStatu(0);
        }
        unnamed.SensorProxy sensorProxy = unnamed.SensorProxy.getInstance();
        // Runs once per process under the sensor proxy's monitor, because the ready flag ends
        // later attempts. The overhead switch is turned on when any of the four build properties
        // is non-empty and the engine is initialized.
        synchronized (sensorProxy) {
            if (!sensorProxy.ready) {
                sensorProxy.ready = true;
                boolean emui = false;
                try {
                    if (!TextUtils.isEmpty(SystemPropertyReader.get("ro.build.hw_emui_api_level"))
                            || !TextUtils.isEmpty(SystemPropertyReader.get("ro.build.version.emui"))
                            || !TextUtils.isEmpty(SystemPropertyReader.get("ro.confg.hw_systemversion"))
                            || !TextUtils.isEmpty(SystemPropertyReader.get("ro.config.hw_simpleui_enable"))) {
                        emui = true;
                    }
                } catch (Exception ignored) {}
                if (emui && PosEngineWrapper.nativeInitialized) {
                    LocManager.setOverheadSwitch(true);
                }
                ALLog.i("sensorpxy", "sensor init");
                LocationLog.checkNotInLocProcess();
            }
        }
        // Called on every vAppCreate, outside the once-only block.
        LocationTimeouts.delayInited();
    }

    @Override
    public final void vAppEnterForeBack(boolean z) {
        foreground = z;
        // Each return to the foreground re-reads hiCarRunning.
        if (foreground) {
            hiCarRunning = isHiCarRunning();
        }
        if (LocationLog.debug) {
            ALLog.d("loccore", "vAppEnterBack\uff1a" + z + ",hicar:" + hiCarRunning);
            LocationLog.checkNotInLocProcess();
        }
        notifyPermissionChanged();
        // Engine status is 1 for background and 0 for foreground, and the uplink event sends the
        // same encoding as text.
        int status = !z ? 1 : 0;
        if (PosEngineWrapper.nativeInitialized) {
            LocManager.setAMapStatu(status);
        }
        UpTunnel.reportEvent(110128, (z ? "0" : "1").getBytes());
        // Each return to the foreground re-arms the first-callback log and logs the Bluetooth
        // state.
        if (z) {
            firstCallback = true;
            checkNotLocating();
        }
    }

    @Override
    public final void vAppPause() {
        if (LocationLog.debug) {
            ALLog.d("loccore", "vAppPause");
            LocationLog.checkNotInLocProcess();
        }
        // Persists the location store when the app pauses.
        locationState.save();
    }

    @Override
    public final Location getLatestLocation(int i) {
        // i is a window in minutes, with i <= 0 meaning no limit, and the result is null until the
        // store is restored. With i = 5, a stored location 3 minutes old is returned and one 7
        // minutes old gives null.
        LocationTimings locationTimings = timings;
        if (locationTimings.firstGetLatestTime == 0L) {
            locationTimings.firstGetLatestTime = SystemClock.elapsedRealtime();
        }
        LastLocationStore state = locationState;
        LocationMatch match;
        if (state.restored) {
            long currentTimeMillis = System.currentTimeMillis();
            if (i <= 0 || currentTimeMillis - state.currentLocation.getLocationUtcTime() < i * 60L * 1000L) {
                match = new LocationMatch(state.currentLocation);
            } else {
                match = null;
            }
        } else {
            match = null;
        }
        if (match == null) {
            ThrottleState throttleState = throttle;
            // With i > 1 and fences enabled, a miss is reported only when an SDK location was
            // accepted within the last i-1 minutes. With i = 5, an SDK location 2 minutes old
            // triggers the report, and one 4.5 minutes old does not.
            if (i > 1 && LocationTimeouts.fenceEnabled) {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // Report a stale-location miss at most every 10 seconds
                if (elapsedRealtime - lastLocationTime < (i - 1) * 60L * 1000L && elapsedRealtime - throttleState.lastReportTime > 10000L) {
                    LastLocationStore currentState = locationState;
                    Location lastLocation = currentState.cachedLocation;
                    Location latest = new LocationMatch(currentState.currentLocation);
                    UpTunnel.reportEvent(110167,
                            new StringBuilder().append(locationState.restored ? 1 : 0).append("#")
                            .append(lastLocation == null ? 0L : lastLocation.getLocationUtcTime()).append("#")
                            .append(latest.getLocationUtcTime()).append("#").append(lastLocationTime).append("#")
                            .append(lastCallbackTime).toString().getBytes());
                    throttleState.lastReportTime = elapsedRealtime;
                }
            }
        }
        return match;
    }

    public static void initHandlers(LocationServiceImpl service, Looper looper) {
        // Called from onLooperPrepared with the write lock held, so workHandler is non-null here,
        // and posts from startLocation, stopLocation and notifySceneChanged wait until this
        // finishes.
        synchronized (service) {
            // Starts the ADIU poll 2 s out if the ADIU was not known yet.
            if (!service.adiuReady) {
                service.workHandler.postDelayed(service.scenePoller, 2000L);
            }
            NlpLocator nlpLocator = NlpLocator.getInstance();
            AmapLocationListener nlpListener = service.nlpListener;
            // The NLP locator gets nlpListener and a handler on this looper, keeping any handler
            // it already has.
            if (nlpLocator.dimLocEnabled) {
                if (LocationLog.debug) {
                    ALLog.d("NLPLocator", "init");
                    LocationLog.checkNotInLocProcess();
                }
                nlpLocator.locationListener = nlpListener;
                if (nlpLocator.handler == null) {
                    nlpLocator.handler = new Handler(looper);
                }
            }
            // If startLocation ran before the worker existed, its posts were skipped, so satellite
            // and measurement listening start here instead.
            if (service.locating) {
                service.workHandler.post(service.satelliteStarter);
                if (service.rgmEnabled) {
                    service.workHandler.post(service.measurementStarter);
                }
            }
            // Builds the requesters when init has already set started; init builds them itself
            // when the worker was ready first.
            if (service.started) {
                Handler handler = service.workHandler;
                if (handler != null) {
                    service.wifiRequester = new NavigationHandler(handler.getLooper());
                    service.cellRequester = new CellLocationProvider(service.workHandler.getLooper());
                    service.carLocationController = new CarLocationController(service.workHandler.getLooper());
                }
            }
            // AMS and the zenith client also get the worker looper.
            AmsLocationManager.getInstance().looper = looper;
            ZenithClient.getInstance().init();
        }
    }

    /**
     * Handles each SDK location by dropping it, diverting it to the engine, or accepting it. An
     * accepted location is corrected, cached, passed to the device info, dispatched to the passive
     * and initial-callback listeners, and used to reset the NLP fallback.
     */
    public final void handleLocation(AmapLocation amapLocation) {
        // Nothing is processed while no single request is active.
        if (!singleRequestHolder.isActive()) {
            return;
        }
        // Null locations and coordinates that AdcodeService rejects are dropped.
        if (amapLocation != null && AMapServiceManager.getService(unnamed.AdcodeService.class)
                .isCoordinateValid(amapLocation.getLatitude(), amapLocation.getLongitude())) {
            boolean optAttrBoolean = amapLocation.getOptAttrBoolean("isDimLoc", false);
            // From Android S on, when only coarse permission is held, any non-gps location not
            // flagged isDimLoc is dropped.
            if (!optAttrBoolean && !"gps".equals(amapLocation.getProvider())) {
                boolean coarseOnly;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    Application application = AMapAppGlobal.getApplication();
                    coarseOnly = !DevicePermissionUtil.hasPermission(application, "android.permission.ACCESS_FINE_LOCATION")
                            && DevicePermissionUtil.hasPermission(application, "android.permission.ACCESS_COARSE_LOCATION");
                } else {
                    coarseOnly = false;
                }
                if (coarseOnly) {
                    ALLog.w("loccore", "dim but return sdk:" + amapLocation.getProvider());
                    LocationLog.checkNotInLocProcess();
                    return;
                }
            }
            // Non-main-channel locations that arrive while engine reporting is paused go to the
            // engine and stop here. Types 14 and 15 are dropped instead if AMS holds a location
            // younger than its timeoutMs.
            if (!AmapLocation.isMainChannelLocation(amapLocation) && PosEngineWrapper.reportingPaused) {
                AmsLocationManager ams = AmsLocationManager.getInstance();
                if ((amapLocation.getType() == 14 || amapLocation.getType() == 15) && ams.lastLocation != null
                        && System.currentTimeMillis() - ams.lastLocation.getLocationUtcTime() < ams.timeoutMs) {
                    ALLog.i("loccore", "block from ams");
                    LocationLog.checkNotInLocProcess();
                    return;
                }
                PosEngineWrapper.feedLocation(LocationConverter.convert(amapLocation, false));
                return;
            }
            // The car controller can only raise hiCarRunning here, never lower it.
            if (!hiCarRunning) {
                CarLocationController controller = carLocationController;
                if (controller != null) {
                    hiCarRunning = controller.hiCarConnected;
                }
            }
            ZenithClient zenith = ZenithClient.getInstance();
            boolean hiCar = hiCarRunning;
            try {
                // While hiCarRunning is set, the zenith client is stopped. Otherwise the first
                // region whose bounds contain the location, edges included, is started, creating
                // the recorder and scanner on first use; no match stops the client, and an empty
                // region list leaves it as it is.
                if (hiCar) {
                    zenith.stop();
                    ALLog.s("zenith_client", "stop..isHarCar.");
                    LocationLog.checkNotInLocProcess();
                } else if (!zenith.regions.isEmpty()) {
                    ZenithClient.Region matchedRegion = null;
                    Iterator iterator = zenith.regions.iterator();
                    while (iterator.hasNext()) {
                        ZenithClient.Region region = (ZenithClient.Region) iterator.next();
                        double latitude = amapLocation.getLatitude();
                        double longitude = amapLocation.getLongitude();
                        if (latitude >= region.minLat && latitude <= region.maxLat
                                && longitude >= region.minLng && longitude <= region.maxLng) {
                            matchedRegion = region;
                            break;
                        }
                    }
                    if (matchedRegion != null) {
                        if (zenith.worker == null) {
                            zenith.worker = new AudioRecordSensor();
                        }
                        if (zenith.monitor == null) {
                            zenith.monitor = new BlueScanner();
                        }
                        zenith.currentRegion = matchedRegion;
                        zenith.startRegion(matchedRegion);
                    } else {
                        zenith.stop();
                        zenith.currentRegion = null;
                    }
                }
            } catch (Exception e) {
                ALLog.e("zenith_client", e);
                LocationLog.checkNotInLocProcess();
            }
            boolean debug = LocationLog.debug;
            if (debug) {
                Location latestLocation = getLatestLocation();
                ALLog.d("loccore",
                        "\u6536\u5230\u5b9a\u4f4dSDK\u4f4d\u7f6e\uff1a" + com.amap.location.sdkh.base.tools.common.TextUtils.getLocationLog(amapLocation)
                        + " \u662f\u5426\u4e3a\u6a21\u62df\u7f51\u7edc\u5b9a\u4f4d\uff1a" + PosEngineWrapper.useNetworkSource
                        + " \u662f\u5426\u4e3a\u6a21\u62dfRTK\u5b9a\u4f4d\uff1a" + PosEngineWrapper.rtkEnabled
                        + " \u662f\u5426\u4e3aCKR\u56de\u653e\uff1a" + isReplaying()
                        + " \u662f\u5426\u4e3a\u6a21\u7cca\u5b9a\u4f4d\uff1a" + optAttrBoolean
                        + " \u5f53\u524dLastLocation\uff1a" + com.amap.location.sdkh.base.tools.common.TextUtils.getLocationLog(latestLocation));
                LocationLog.checkNotInLocProcess();
            }
            // Both the raw converted location and its corrected form are stored, and
            // lastLocationTime marks the acceptance.
            Location sdkLocation = LocationConverter.convert(amapLocation, false);
            Location correctLocation = correctLocation(sdkLocation);
            LastLocationStore state = locationState;
            state.cachedLocation = correctLocation;
            state.location = sdkLocation;
            lastLocationTime = SystemClock.elapsedRealtime();
            if (directReportEnabled) {
                boolean report;
                // In scene 5, a network location is not reported when its locType is 2 or 3,
                // unless the boolean attribute checked here is true; all other locations are
                // reported.
                if (locScene == 5 && amapLocation instanceof AmapLocationNetwork
                        && !amapLocation.getOptAttrBoolean("hasVivoParkInfo", false)) {
                    int locType = ((AmapLocationNetwork) amapLocation).getLocType();
                    report = locType != 2 && locType != 3;
                } else {
                    report = true;
                }
                if (report) {
                    // If engine reporting is paused, the location feeds the engine. Otherwise it
                    // becomes the current location through handleMatch, and the first time,
                    // directionCallback is posted for 2 s later.
                    if (PosEngineWrapper.reportingPaused) {
                        PosEngineWrapper.feedLocation(LocationConverter.convert(amapLocation, false));
                    } else {
                        LocationMatch locationMatch = new LocationMatch(correctLocation);
                        if (debug) {
                            ALLog.d("loccore", "\u5b9a\u4f4dSDK\u4f4d\u7f6e\u76f4\u63a5\u4e0a\u62a5\u4e1a\u52a1");
                            LocationLog.checkNotInLocProcess();
                        }
                        handleMatch(locationMatch);
                        if (!directReported) {
                            directReported = true;
                            mainHandler.postDelayed(directionCallback, 2000L);
                        }
                    }
                }
            }
            // Coordinates are scaled by 1E6 and truncated, so a longitude of 116.5 becomes
            // 116500000 and an accuracy of 12.7 becomes 12.
            DeviceInfo.getInstance(AMapAppGlobal.getApplication())
                    .setLocation((int) (amapLocation.getLongitude() * 1E06), (int) (amapLocation.getLatitude() * 1E06),
                    (int) amapLocation.getAccuracy());
            if (!initParamsSent) {
                initParamsSent = true;
                LocationManagerProxy.getInstance().setParams(1, getInitParams(null));
            }
            // Original-location observers get the uncorrected location. The offset dispatcher
            // stores it as its last location and, when it has listeners, sends the applyOffset
            // result unless that result is null.
            listenerFactory.callback(1, sdkLocation);
            LocationDispatcher filter = taiwanFilter;
            filter.lastLocation = sdkLocation;
            if (filter.getListeners().size() > 0) {
                Location filtered = filter.applyOffset(sdkLocation);
                if (filtered != null) {
                    filter.callback(1, filtered);
                }
                if (DebugConstant.DEBUG) {
                    ALLog.d("locrepmgrtemp", "isInitialCallback callback loc:" + LocationFormatter.toCompactString(filtered));
                    LocationLog.checkNotInLocProcess();
                }
            }
            // Only non-dim locations count as real SDK locations for the NLP fallback.
            if (!optAttrBoolean) {
                NlpLocator nlpLocator = NlpLocator.getInstance();
                if (nlpLocator.dimLocEnabled) {
                    if (debug) {
                        ALLog.d("NLPLocator", "onLocationChanged");
                        LocationLog.checkNotInLocProcess();
                    }
                    if (debug) {
                        ALLog.d("NLPLocator", "resetSdkLocationTimeout start:true");
                        LocationLog.checkNotInLocProcess();
                    }
                    Handler nlpHandler = nlpLocator.handler;
                    if (nlpHandler != null) {
                        // The pending timeout is cancelled on every location and re-armed only
                        // under the coarse-only condition, so it fires after nlpTimeout if no
                        // further location arrives.
                        nlpHandler.removeCallbacks(nlpLocator.timeoutTask);
                        Context context = nlpLocator.context;
                        // Only coarse permission granted: arm the NLP fallback timeout
                        if (!DevicePermissionUtil.hasPermission(context, "android.permission.ACCESS_FINE_LOCATION")
                                && DevicePermissionUtil.hasPermission(context, "android.permission.ACCESS_COARSE_LOCATION")) {
                            nlpLocator.handler.postDelayed(nlpLocator.timeoutTask, LocationTimeouts.nlpTimeout);
                        }
                    }
                    // A running NLP session is stopped because an SDK location has arrived, and
                    // sdkLocationReceived records that one has.
                    if (nlpLocator.started) {
                        nlpLocator.started = false;
                        try {
                            SystemLocationService systemLocationService = SystemLocationService.getInstance();
                            NlpLocatorBase nlpLocatorBase = nlpLocator.nlpListener;
                            systemLocationService.locationProxy.remove(nlpLocatorBase);
                            nlpLocator.resetTimeout(false);
                            ALLog.i("NLPLocator", "nlp stop");
                            LocationLog.checkNotInLocProcess();
                        } catch (Exception e) {
                            ALLog.e("NLPLocator", e);
                            LocationLog.checkNotInLocProcess();
                        }
                    }
                    nlpLocator.sdkLocationReceived = true;
                }
            }
            LocationTimings locationTimings = timings;
            if (locationTimings.firstSdkLocationTime == 0L) {
                locationTimings.firstSdkLocationTime = SystemClock.elapsedRealtime();
            }
        }
    }

    public final void startLocation(int i) {
        // The flags are set before any branch, so stopLocation and initHandlers see them even in
        // the traffic-light case.
        locating = true;
        locationMode = i;
        // In the traffic-light case (stayMode 1 with scene 15 entered), only the SDK request is
        // re-issued; the satellite and measurement listeners, the change listener, the sensors,
        // the engine observers and NLP are left as they are.
        boolean trafficLight = stayMode == 1 && trafficLightState == 15;
        String text = new StringBuilder("startLocation:").append(i).append(",tr:").append(trafficLightState).append("stay:")
                .append(stayMode).append(",isTrafficLight:").append(trafficLight).toString();
        ALLog.s("loccore", text);
        LocationLog.checkNotInLocProcess();
        if (!trafficLight) {
            Runnable starter = this.satelliteStarter;
            stateLock.readLock().lock();
            Handler handler = workHandler;
            if (handler != null && starter != null) {
                handler.post(starter);
            }
            stateLock.readLock().unlock();
            if (rgmEnabled) {
                Runnable measurementStart = this.measurementStarter;
                stateLock.readLock().lock();
                Handler handler2 = workHandler;
                if (handler2 != null && measurementStart != null) {
                    handler2.post(measurementStart);
                }
                stateLock.readLock().unlock();
            }
            BundleServiceLocator.Holder.INSTANCE.getBundleService(unnamed.LocationService2.class).addListener(changeListener);
            // Clearing the last location keeps initial callbacks from handing out a location from
            // before this start.
            taiwanFilter.lastLocation = null;
        }
        // Location mode 1 -> provider 2, mode 2 -> 1, modes 3 and 4 -> 7, otherwise 0
        LocationManagerProxy.getInstance()
                .requestLocationUpdates(i != 1 ? i != 2 ? i != 3 && i != 4 ? 0 : 7 : 1 : 2, 1000L, 0.0F, locationListener);
        if (!trafficLight) {
            // Sensor level is 0 for mode 0, 1 for mode 1 and 2 for any other mode; for example,
            // mode 3 requests provider 7 and sensor level 2.
            unnamed.SensorProxy.getInstance().updateLocationSensor(i != 0 ? i == 1 ? 1 : 2 : 0);
            PosCommonInfoObserver commonInfoObserver = infoObserver;
            // The added flag prevents a second registration of the info observer across repeated
            // starts.
            if (PosEngineWrapper.nativeInitialized && !PosEngineWrapper.commonInfoObserverAdded) {
                LocManager.addCommonInfoObserver(commonInfoObserver);
                PosEngineWrapper.commonInfoObserverAdded = true;
                if (DebugConstant.DEBUG) {
                    ALLog.d("poseng", "addCommonInfoObserver");
                    LocationLog.checkNotInLocProcess();
                }
            }
            PosCommonObserver observer = posObserver;
            if (PosEngineWrapper.nativeInitialized) {
                LocManager.addCommonObserver(observer);
            }
            NlpLocator nlpLocator = NlpLocator.getInstance();
            if (nlpLocator.dimLocEnabled) {
                if (LocationLog.debug) {
                    ALLog.d("NLPLocator", "startLocation");
                    LocationLog.checkNotInLocProcess();
                }
                nlpLocator.startLocation();
            }
            LocationTimings locationTimings = timings;
            if (locationTimings.requestTime == 0L) {
                locationTimings.requestTime = SystemClock.elapsedRealtime();
            }
        }
    }

    /**
     * Sends cmdnavi as 1 or 0 in parameter 4; failures are only logged.
     */
    public static void startNmea(boolean z) {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("cmdnavi", z ? 1 : 0);
            LocationManagerProxy.getInstance().setParams(4, jSONObject);
        } catch (Exception e) {
            ALLog.e("loccore", e);
            LocationLog.checkNotInLocProcess();
        }
    }

    /**
     * Replaces the current location with an engine or directly reported match, keeps a short GPS
     * track, and saves the store until it is restored.
     */
    public final void handleMatch(LocationMatch locationMatch) {
        LastLocationStore state = locationState;
        // An uplink event marks the first match when no usable current location existed before it.
        if (state.currentLocation == null || state.currentLocation.getLocationUtcTime() == 0L) {
            UpTunnel.reportEvent(110130, null);
        }
        state.currentLocation = locationMatch;
        GpsTrackBuffer track = state.gpsTrack;
        try {
            // Keep up to three recent GPS fixes while moving faster than 1 km/h
            if ("gps".equals(locationMatch.getProvider()) && locationMatch.getSpeed() * 3.6 > 1.0) {
                long locationUtcTime = locationMatch.getLocationUtcTime();
                long lastTime = track.lastTime;
                // The gap check uses whole seconds: locations 2000 ms apart give 2 and clear the
                // track, while 1500 ms gives 1 and keeps it. Otherwise the oldest entry is dropped
                // once three are held, and a lastTime of 0 skips the gap check.
                if ((locationUtcTime - lastTime) / 1000L > 1L && lastTime != 0L) {
                    track.locations.clear();
                } else if (track.locations.size() >= 3) {
                    track.locations.remove(0);
                }
                track.locations.add(locationMatch);
                track.lastTime = locationMatch.getLocationUtcTime();
            }
        } catch (Exception e) {
            LocationLog.logError(e);
        }
        LastLocationStore currentState = locationState;
        // The store is saved after each match until it reports itself restored.
        if (!currentState.restored) {
            currentState.save();
        }
    }

    /**
     * Null in gives null out. Otherwise a new Location is built from the input: getGcjLatLng is
     * tried first, and only when it returns null does LocationService2 decide whether
     * convertLatLng applies.
     */
    public static Location correctLocation(Location location) {
        if (location == null) {
            return null;
        }
        Location corrected = new Location(location);
        double[] converted = CoordinateConverter.getGcjLatLng(corrected);
        if (converted != null) {
            // The coordinates from before the conversion are kept as originLat and originLng.
            corrected.putOptAttr("originLat", location.getLatitude());
            corrected.putOptAttr("originLng", location.getLongitude());
            corrected.setLatitude(converted[0]);
            corrected.setLongitude(converted[1]);
        } else {
            unnamed.LocationService2 bundleService = BundleServiceLocator.Holder.INSTANCE.getBundleService(unnamed.LocationService2.class);
            // With offset mode 0 the decision is made per coordinate through needOffset; any other
            // mode follows isEnabled.
            if (bundleService.getOffsetMode() == 0
                    ? bundleService.needOffset(location.getLatitude(), location.getLongitude())
                    : bundleService.isEnabled()) {
                double[] offset = CoordinateConverter.convertLatLng(location.getLatitude(), location.getLongitude());
                corrected.putOptAttr("originLat", location.getLatitude());
                corrected.putOptAttr("originLng", location.getLongitude());
                corrected.setLatitude(offset[0]);
                corrected.setLongitude(offset[1]);
            }
        }
        // Every non-null result is marked as usable on the map, and network locations also carry
        // their locType as netCacheType.
        corrected.setCoorCanUseInMap(true);
        if (location instanceof AmapLocationNetwork) {
            corrected.putOptAttr("netCacheType", ((AmapLocationNetwork) location).getLocType());
        }
        return corrected;
    }

    public final void checkNotLocating() {
        // Records the Bluetooth switch and the scan permission as 1 or 0 in a behavior hit, and
        // logs both in debug builds.
        boolean bluetoothEnabled = DevicePermissionUtil.isBluetoothEnabled();
        boolean scanPermission = DevicePermissionUtil.hasBluetoothScanPermission(AMapAppGlobal.getApplication());
        HashMap<String, String> map = new HashMap<>();
        map.put("bt_switch", bluetoothEnabled ? "1" : "0");
        map.put("bt_auth_status", !scanPermission ? "0" : "1");
        AppInterfaces.getBehaviorService().customHit("amap.P01987.0.D001", map);
        if (DebugConstant.DEBUG) {
            ALLog.d("loccore", "blueEnable:" + bluetoothEnabled + ", blueScanPermission:" + scanPermission);
            LocationLog.checkNotInLocProcess();
        }
    }

    @Override
    public final List<Location> getLatestGnssLocationList() {
        return null;
    }

    @Override
    public final void setOutterUse(String str, boolean z) {}

    /**
     * Runs on the worker thread. Message 1 passes its LocationMatch to sendMMData, and message 2
     * adds the NMEA forwarder while nmeaEnabled is still set.
     */
    public final class WorkHandler extends Handler {
        public WorkHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message message) {
            int what = message.what;
            if (what == 1) {
                if (message.obj != null) {
                    try {
                        LocationManagerProxy.getInstance().sendMMData((LocationMatch) message.obj);
                    } catch (Exception e) {
                        LocationLog.logError(e);
                    }
                }
            } else if (what == 2 && LocationServiceImpl.this.nmeaEnabled) {
                LocationManagerProxy proxy = LocationManagerProxy.getInstance();
                LocationServiceImpl service = LocationServiceImpl.this;
                proxy.addNmeaListener(service.nmeaForwarder, service.workHandler.getLooper());
            }
        }
    }

    /**
     * For every milestone field, 0 means not yet recorded, and each one is written once.
     */
    public final class LocationTimings {
        public long constructBegin;
        public long constructEnd;
        public long initTime;
        public long requestTime;
        public long firstGetLatestTime;
        public long firstSdkLocationTime;
        public long firstPosTime;
        public Location firstPosLocation;
        public long bootWallTime;

        public final void markConstructEnd() {
            if (constructEnd == 0L) {
                constructEnd = SystemClock.elapsedRealtime();
            }
        }

        /**
         * bootWallTime is the current wall-clock time minus the time elapsed since boot: a wall
         * time of 1000000 ms with 400000 ms since boot gives 600000.
         */
        public final void markConstructBegin() {
            if (constructBegin == 0L) {
                constructBegin = SystemClock.elapsedRealtime();
                bootWallTime = System.currentTimeMillis() - constructBegin;
            }
        }

        /**
         * Formats type*lat*lng*accuracy*time, with the coordinates scaled by 1E6 and truncated; a
         * locationUtcTime attribute, if present, replaces the getter's value. For example, type 1
         * at 39.5, 116.25 with accuracy 15.8 gives 1*39500000*116250000*15*time, and null gives
         * -1*0*0*0*0.
         */
        public static String locationToString(Location location) {
            if (location == null) {
                return "-1*0*0*0*0";
            }
            long locationUtcTime = location.getLocationUtcTime();
            long time = location.has("locationUtcTime") ? location.getOptAttrLong("locationUtcTime", 0L) : locationUtcTime;
            return location.getType() + "*" + (int) (location.getLatitude() * 1E06) + "*"
                    + (int) (location.getLongitude() * 1E06) + "*" + (int) location.getAccuracy() + "*" + time;
        }
    }

    /**
     * Elapsed-realtime stamp of the last stale-location report from getLatestLocation(int), which
     * sends at most one report every 10 s.
     */
    public final class ThrottleState {
        public long lastReportTime = 0L;
    }

    /**
     * Worker thread named loccore; its looper backs workHandler.
     */
    public final class LocationWorkThread extends HandlerThread {
        public LocationWorkThread() {
            super("loccore");
        }

        @Override
        public final void onLooperPrepared() {
            LocationServiceImpl.this.stateLock.writeLock().lock();
            try {
                Looper looper = getLooper();
                LocationServiceImpl.this.workHandler = new WorkHandler(looper);
                ALLog.i("loccore", "sub handler ready");
                LocationLog.checkNotInLocProcess();
                LocationServiceImpl.initHandlers(LocationServiceImpl.this, looper);
            } finally {
                LocationServiceImpl.this.stateLock.writeLock().unlock();
            }
        }
    }
}
