/*
 * Decides whether lane matching should run for the current city, and drives the shared
 * AMSServiceManager through start and teardown. applyConfig stores the raw config and the city
 * list, then feeds the current adcode to updateAdcode. updateAdcode starts the manager once, when
 * that adcode equals a configured city. stopLaneMatch and release undo this: they remove native
 * and remote callbacks, unbind the service and clear the handler, so a later matching adcode can
 * start it again. pushRtkInfo separately converts each location into a GpsInfo and passes it, with
 * the raw bytes, to the native engine.
 */
package com.amap.api.services.support;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.bundle.location.engine.PosEngineWrapper;
import com.amap.location.support.log.ALLog;
import com.amap.location.type.location.Location;
import com.valdevia.global.AMapAppGlobal;
import com.autonavi.common.utils.DebugConstant;
import com.autonavi.jni.ae.pos.GpsInfo;
import com.autonavi.jni.ae.pos.LocLndsDataObserver;
import com.autonavi.jni.ae.pos.LocManager;

import java.util.Calendar;

import org.json.JSONObject;

import unnamed.AMSServiceManager;
import unnamed.AmsClient;
import unnamed.LocationLogFloatViewManager;
import unnamed.LocationService2;

public final class AmsLocationManager {

    /**
     * Most recent location given to pushRtkInfo; it is stored even when the native engine is not
     * initialized.
     */
    public Location lastLocation;
    /**
     * Set by updateAdcode on the first matching adcode and cleared only in release; while true,
     * updateAdcode skips the city check entirely.
     */
    public boolean started = false;
    /**
     * When true and started, each updateAdcode call asks the manager to reset matching;
     * stopLaneMatch clears it.
     */
    public boolean refreshPending;
    /**
     * String form of the last config passed to applyConfig; copied into the manager on first init
     * and logged as 0 or 1.
     */
    public String configJson = null;
    /**
     * Comma-separated city field split into entries that updateAdcode compares with the adcode by
     * exact string equality.
     */
    public String[] cities;
    /**
     * Starts at 10000 and is replaced by the config's timeout key only when that key is present.
     */
    public long timeoutMs = 10000;
    /**
     * Looper handed to the LaneMatchHandler created when the manager is first initialized.
     */
    public Looper looper;

    /**
     * volatile so the double-checked locking in getInstance never publishes a partly built
     * instance.
     */
    public static volatile AmsLocationManager instance = null;

    public static AmsLocationManager getInstance() {
        if (instance == null) {
            synchronized (AmsLocationManager.class) {
                if (instance == null)
                    instance = new AmsLocationManager();
            }
        }

        return instance;
    }

    /**
     * After teardown the manager is uninitialized and started is false, so a later updateAdcode
     * with a matching city runs the full init again.
     */
    public void release() {
        // Must run while started is still usable by stopLaneMatch; started is cleared afterwards.
        stopLaneMatch();
        started = false;
        AMSServiceManager manager = AMSServiceManager.getInstance();
        ALLog.i("AMSServiceManager", "ams manager release");
        LocationLog.flush();
        ALLog.i("AMSServiceManager", "unbind ams");
        LocationLog.flush();
        // A failure while unlinking or unbinding is only logged, so the handler and initialized
        // flag are still reset below.
        try {
            if (manager.amsClient != null) {
                manager.amsClient.service.asBinder().unlinkToDeath(manager.deathRecipient, 0);
                AMapAppGlobal.getApplication().unbindService(manager.serviceConnection);
                manager.amsClient = null;
            }
        } catch (Exception e) {
            ALLog.e("AMSServiceManager", e);
            LocationLog.flush();
        }
        Handler handler = manager.handler;
        if (handler != null) {
            // Passing null removes every pending callback and message, so no queued lane-match
            // work runs after release.
            handler.removeCallbacksAndMessages(null);
            manager.handler = null;
        }
        manager.initialized = false;
    }

    /**
     * Does work only when started and the manager reports match info as working; refreshPending is
     * cleared in every case.
     */
    public void stopLaneMatch() {
        if (started) {
            AMSServiceManager manager = AMSServiceManager.getInstance();
            ALLog.i("AMSServiceManager", "stop lane match info work:" + manager.matchInfoWorking);
            LocationLog.flush();
            if (manager.matchInfoWorking) {
                manager.laneActive = false;
                manager.matchInfoWorking = false;
                LocLndsDataObserver observer = manager.lndsDataObserver;
                // Native observer removal and the download switch are touched only while the
                // native engine is initialized.
                if (PosEngineWrapper.nativeInitialized) {
                    if (DebugConstant.DEBUG) {
                        ALLog.d("poseng", "remove engine lnds data callback");
                        LocationLog.flush();
                    }
                    LocManager.removeLndsDataObserver(observer);
                }
                if (PosEngineWrapper.nativeInitialized) {
                    // The native call is made only if download was previously allowed, but the
                    // flag is cleared whenever the engine is initialized.
                    if (PosEngineWrapper.lndsDownloadByCommonLocAllowed) {
                        ALLog.i("poseng", "allow down lnds by common loc:false");
                        LocationLog.flush();
                        LocManager.allowLndsDataDownloadByCommonLocation(false);
                    }
                    PosEngineWrapper.lndsDownloadByCommonLocAllowed = false;
                }
                manager.lndsDataRegistered = false;
                AmsClient amsService = manager.amsClient;
                ALLog.i("AMSServiceManager",
                        "remove match info callback:".concat(amsService == null ? "false" : "true"));
                LocationLog.flush();
                manager.matchInfoStarted = false;
                // Remote call errors are logged and swallowed so the remaining teardown steps
                // still run.
                if (manager.amsClient != null) {
                    try {
                        manager.amsClient.removeMatchInfoCallback(manager.matchInfoCallback);
                    } catch (Exception e) {
                        ALLog.e("AMSServiceManager", e);
                        LocationLog.flush();
                    }
                }
                manager.logCallbackRemoved = true;
                ALLog.i("AMSServiceManager",
                        "remove ams log callback:".concat(manager.amsClient != null ? "true" : "false"));
                LocationLog.flush();
                if (manager.amsClient != null) {
                    try {
                        manager.amsClient.setLogCallback(null);
                    } catch (Exception e) {
                        ALLog.e("AMSServiceManager", e);
                        LocationLog.flush();
                    }
                }
            }
        }
        refreshPending = false;
    }

    /**
     * A null config is ignored and keeps the previous state. A missing city key yields "", which
     * splits to one empty entry that updateAdcode skips, so nothing starts.
     */
    public void applyConfig(JSONObject config) {
        if (config == null)
            return;
        this.configJson = config.toString();
        String city = config.optString("city", "");
        cities = city.split(",");
        // optLong falls back to the current value, so a config without timeout keeps the earlier
        // setting.
        timeoutMs = config.optLong("timeout", timeoutMs);
        LocationService2 bundleService = BundleServiceManager.Holder.INSTANCE.getBundleService(LocationService2.class);
        // The current adcode is checked right away against the new city list.
        String adcode = bundleService.getAdcode();
        updateAdcode(adcode);
    }

    /**
     * Example: cities ["110000","310000"] with adcode "310000" sets started and initializes the
     * manager; adcode "320000" leaves it stopped. A null or empty adcode never matches.
     */
    public void updateAdcode(String adcode) {
        boolean mConfigValid = false;
        if (!started) {
            if (cities == null || cities.length == 0 || TextUtils.isEmpty(adcode))
                mConfigValid = false;
            else {
                for (String city : cities) {
                    if (!TextUtils.isEmpty(city) && city.equals(adcode)) {
                        mConfigValid = true;
                        break;
                    }
                }
            }

            if (mConfigValid) {
                started = true;
                AMSServiceManager manager = AMSServiceManager.getInstance();
                // Guarded by the manager's lock and initialized flag, so init runs once until
                // release clears the flag.
                synchronized (manager.lock) {
                    if (!manager.initialized) {
                        ALLog.i("AMSServiceManager", "ams manager init");
                        LocationLog.flush();
                        manager.configJson = configJson;
                        manager.handler = new LaneMatchHandler(manager, looper);
                        manager.initialized = true;
                    }
                }
            }
        }

        // Runs in the same call that just set started, as well as on later calls.
        if (refreshPending && started)
            AMSServiceManager.getInstance().resetMatch();

        // Status line such as "ams:1,0,1": started, refreshPending, then whether a config string
        // is held.
        StringBuilder sb = new StringBuilder();
        sb.append("ams:").append(started ? 1 : 0).append(",");
        sb.append(refreshPending ? 1 : 0).append(",");
        sb.append(TextUtils.isEmpty(configJson) ? "0" : "1");
        ALLog.s("amsclient", sb.toString());
        LocationLog.flush();
    }

    /**
     * Returns the native setRtkInfo result, or false when the engine is not initialized or any
     * Throwable is raised while building or sending.
     */
    public boolean pushRtkInfo(Location loc, byte[] rawData, int dataType) {
        lastLocation = loc;
        if (PosEngineWrapper.nativeInitialized) {
            try {
                GpsInfo gpsInfo = new GpsInfo();
                gpsInfo.sourtype = loc.getType();
                gpsInfo.subSourType = loc.getSubType();
                // Degrees are scaled by one million and truncated to int, for example 39.9087
                // becomes 39908700.
                gpsInfo.lat = (int) (loc.getLatitude() * 1e6);
                gpsInfo.lon = (int) (loc.getLongitude() * 1e6);
                Calendar instance = Calendar.getInstance();
                instance.setTimeInMillis(loc.getLocationUtcTime());
                // Calendar field constants 1, 2, 5, 11, 12, 13 are YEAR, MONTH, DAY_OF_MONTH,
                // HOUR_OF_DAY, MINUTE and SECOND in the default time zone; MONTH is zero-based,
                // hence the +1.
                gpsInfo.year = instance.get(1);
                gpsInfo.month = instance.get(2) + 1;
                gpsInfo.day = instance.get(5);
                gpsInfo.hour = instance.get(11);
                gpsInfo.minute = instance.get(12);
                gpsInfo.second = instance.get(13);
                gpsInfo.accuracy = loc.getAccuracy();
                gpsInfo.alt = loc.getAltitude();
                gpsInfo.angle = loc.getBearing();
                // Metres per second times 3.6 gives km/h; from 30 upward, 3 is added, so 10 m/s
                // becomes 36 and then 39.
                gpsInfo.speed = loc.getSpeed() * 3.6d;
                if (gpsInfo.speed >= 30.0d) {
                    gpsInfo.speed += 3.0d;
                }
                gpsInfo.utcTickTime = loc.getLocationUtcTime();
                // Integer division by 1000000, for example 5000000000 becomes 5000.
                gpsInfo.ticktime = loc.getLocationTickTime() / 1000000;
                gpsInfo.ns = 'N';
                gpsInfo.ew = 'E';
                // Each dilution value falls back to 0.9 when the location has no attribute under
                // that key, read exactly as written.
                gpsInfo.hdop = loc.getOptAttrDouble("hodp", 0.9d);
                gpsInfo.vdop = loc.getOptAttrDouble("vdop", 0.9d);
                gpsInfo.pdop = loc.getOptAttrDouble("pdop", 0.9d);
                gpsInfo.status = 'A';
                gpsInfo.mode = 'N';
                gpsInfo.encrypted = 1;
                gpsInfo.coorSys = 1;
                LocationService2 bundleService = BundleServiceManager.Holder.INSTANCE.getBundleService(LocationService2.class);
                gpsInfo.adcode = bundleService.getCount();
                gpsInfo.isPrecisionPosition = true;
                // Overlay text is built only when debug logging is on and the float view is
                // showing, for example "[AMS]type,subtype,lat,lon,iod,accuracy".
                if (LocationLog.debug) {
                    LocationLogFloatViewManager floatViewManager = LocationLogFloatViewManager.INSTANCE;
                    if (floatViewManager.isFloatViewShowing()) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("[AMS]").append(gpsInfo.sourtype).append(",");
                        sb.append(gpsInfo.subSourType).append(",");
                        sb.append(gpsInfo.lat).append(",");
                        sb.append(gpsInfo.lon).append(",");
                        sb.append(gpsInfo.iod).append(",");
                        sb.append(gpsInfo.accuracy);
                        floatViewManager.logToFloatView(sb.toString());
                    }
                }

                return LocManager.setRtkInfo(gpsInfo, dataType, rawData);
            } catch (Throwable e) {
                ALLog.e("poseng", e);
                LocationLog.flush();
            }
        }
        return false;
    }
}
