/*
 * Bridges the app's location data and the native positioning engine (LocManager). initPosModule
 * runs once to hand over the native module pointer, device and sensor info, a preference listener
 * and the encryption hook; it sets nativeInitialized, which gates the feed methods. feedLocation
 * turns each app Location into a GpsInfo plus optional door-in, network POI and soft-GNSS
 * attachments before passing it on. convertToLocationMatch maps an engine LocInfo result back to a
 * LocationMatch. Public static volatile flags shared with other code switch source labelling and
 * debug filtering.
 */
package com.amap.bundle.location.engine;

import android.Manifest;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.wireless.security.open.SecurityGuardManager;
import com.alibaba.wireless.security.open.staticdataencrypt.IStaticDataEncryptComponent;
import com.amap.api.services.support.PosLogSwitchListener;
import com.amap.api.services.support.InstalledLocationService;
import com.amap.api.services.support.LocationServiceImpl;
import com.amap.api.services.support.LocationEngineSwitches;
import com.amap.api.services.support.LocationDebugLog;
import com.amap.api.services.a.DevicePermissionUtil;
import com.amap.api.services.support.BundleServiceManager;
import com.amap.api.services.support.CoordinateConverter;
import com.amap.bundle.adiu.AdiuService;
import com.amap.bundle.mapstorage.MapSharePreference;
import com.amap.location.api.define.LocationSensorType;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.guard.LocationGuarderStatus;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.type.location.Location;
import com.amap.location.type.location.LocationMatch;
import com.valdevia.global.AMapAppGlobal;
import com.autonavi.common.utils.DebugConstant;
import com.autonavi.jni.ae.pos.GpsInfo;
import com.autonavi.jni.ae.pos.ISecurityAlgorithm;
import com.autonavi.jni.ae.pos.LocBluetooth;
import com.autonavi.jni.ae.pos.LocDoorIn;
import com.autonavi.jni.ae.pos.LocInfo;
import com.autonavi.jni.ae.pos.LocManager;
import com.autonavi.jni.ae.pos.LocMapPoint;
import com.autonavi.jni.ae.pos.LocMatchInfo;
import com.autonavi.jni.ae.pos.LocNetworkPoiInfo;
import com.autonavi.jni.ae.pos.LocOverheadResultInfo;
import com.autonavi.jni.ae.pos.LocParkingExitInfo;
import com.autonavi.jni.ae.pos.LocParkingInfo;
import com.autonavi.jni.ae.pos.LocSoftGnssAttachment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.ItemInfo;
import unnamed.Item;
import unnamed.ItemResponse;
import unnamed.LocationLogFloatViewManager;
import unnamed.LocationService2;

/**
 * @className com.amap.bundle.location.engine.PosEngineWrapper
 **/
public class PosEngineWrapper {
    /**
     * Read only through isLocationDisabled, so clearing it stops location feeding only in debug
     * builds.
     */
    public static boolean locationEnabled = true;

    /**
     * When set, each GPS fix fed to the engine gets source type 14. This is applied after the
     * useNetworkSource relabel, so it wins when both are on.
     */
    public static volatile boolean rtkEnabled = false;
    /**
     * When set, GPS fixes are fed as source type 1 with subtype -5 instead of their own type.
     */
    public static volatile boolean useNetworkSource = false;

    // 传感器类型
    public static final ArrayList<LocationSensorType> sensorTypeFilter = new ArrayList<LocationSensorType>();

    /**
     * When false in a debug build, feedLocation drops every location before any field is built.
     */
    public static boolean allowDebugFilter = true;

    /**
     * Set once by initPosModule and never cleared here. updateBluetooth, sendLocationGuarder and
     * feedLocation send nothing to the engine until it is true. Volatile so callers on other
     * threads see the change.
     */
    public static volatile boolean nativeInitialized = false;
    public static volatile boolean nativeReportPending = false;
    public static volatile boolean reportingPaused = false;
    public static boolean forceDebugLog = false;
    /**
     * Debug switches: the engine runs on the system's own location, or on its own signals.
     */
    public static volatile boolean useSystemLocation = false;
    public static volatile boolean useSystemSignal = false;
    /**
     * Whether the location service's common info observer is registered with the engine.
     */
    public static volatile boolean commonInfoObserverAdded = false;
    /**
     * Whether the engine was allowed to download lane data along the common location.
     */
    public static volatile boolean lndsDownloadByCommonLocAllowed = false;

    /**
     * Updated on each accepted feedLocation call. A GPS fix with subtype -999 sets it from whether
     * its pcd type is positive, a network or indoor fix clears it, and other providers leave it
     * unchanged.
     */
    public static volatile boolean parkingActive = false;

    /**
     * Copied as a float into every converted match under the optional attribute
     * "sensorOrientation".
     */
    public static double sensorOrientation = 0;

    public static final LocOverheadResultInfo overheadResult = new LocOverheadResultInfo();

    /**
     * Wall-clock milliseconds of the last permission report sent from feedLocation. It starts at
     * 0, so the first qualifying fix always reports, and later reports need more than 60000 ms to
     * have passed.
     */
    public static long lastGuardReportTime = 0;

    // Held strongly because the preferences keep their listeners only weakly.
    private static PosLogSwitchListener prefChangeListener;

    /**
     * One shared instance, handed to the engine at the end of initPosModule.
     */
    public static final StaticDataSecurityAlgorithm securityAlgorithm = new StaticDataSecurityAlgorithm();

    /**
     * Encrypts and decrypts engine data through the app's static data encryption component. Both
     * directions use algorithm number 18 and one fixed key name. The nameDate argument is ignored,
     * so every call shares that key.
     */
    private static final class StaticDataSecurityAlgorithm implements ISecurityAlgorithm {
        @Override
        public final byte[] encode(String nameDate, byte[] data) {
            // The outer try covers getting the manager and component, and the inner try covers the
            // encryption call. Both log under "poseng" and fall through to return null.
            try {
                SecurityGuardManager securityGuardManager = SecurityGuardManager.getInstance(AMapAppGlobal.getApplication());
                if (securityGuardManager != null) {
                    IStaticDataEncryptComponent staticDataEncryptComp = securityGuardManager.getStaticDataEncryptComp();
                    if (staticDataEncryptComp != null) {
                        try {
                            byte[] binarySafeEncrypt = staticDataEncryptComp.staticBinarySafeEncrypt(18, "ams_pos_lane_lnds_key", data, "");
                            return binarySafeEncrypt;
                        } catch (Exception e) {
                            LocationDebugLog.error("poseng", e);
                        }
                    }
                }
            } catch (Exception e) {
                LocationDebugLog.error("poseng", e);
            }
            // null is returned when the manager or component is missing, or when either step
            // throws, so callers must handle a null result.
            return null;
        }

        @Override
        public final byte[] decode(String nameDate, byte[] data) {
            // Mirrors encode step for step, with the same algorithm number and key name, and
            // returns null in the same failure cases.
            try {
                SecurityGuardManager securityGuardManager = SecurityGuardManager.getInstance(AMapAppGlobal.getApplication());
                if (securityGuardManager != null) {
                    IStaticDataEncryptComponent staticDataEncryptComp = securityGuardManager.getStaticDataEncryptComp();
                    if (staticDataEncryptComp != null) {
                        try {
                            byte[] binarySafeEncrypt = staticDataEncryptComp.staticBinarySafeDecrypt(18, "ams_pos_lane_lnds_key", data, "");
                            return binarySafeEncrypt;
                        } catch (Exception e) {
                            LocationDebugLog.error("poseng", e);
                        }
                    }
                }
            } catch (Exception e) {
                LocationDebugLog.error("poseng", e);
            }
            return null;
        }

    }

    /**
     * Bluetooth data reaches the engine only after init, while location is enabled and no signal
     * replay runs.
     */
    public static void updateBluetooth(LocBluetooth bluetooth) {
        // Live Bluetooth data is held back while LocationServiceImpl is replaying recorded
        // signals.
        if (nativeInitialized && !isLocationDisabled() && !LocationServiceImpl.getInstance().isReplaying()) {
            LocManager.setBluetooth(bluetooth);
        }
    }

    /**
     * Only the first call has any effect, and later calls do nothing. It must run before
     * feedLocation, sendLocationGuarder or updateBluetooth can reach the engine.
     */
    public static void initPosModule(long aposModulePtr) {
        if (!nativeInitialized) {
            LocManager.setPosModulePtrForNativeUse(aposModulePtr);
            // The flag is set right after the pointer is handed over. The following if therefore
            // always runs on this first call.
            nativeInitialized = true;

            // Debug builds pass true, false and level 1. Release builds pass false, true and level
            // 0.
            LocManager.setLogSwitch(DebugConstant.DEBUG, !DebugConstant.DEBUG, DebugConstant.DEBUG ? 1 : 0);
            if (nativeInitialized) {
                // Built as brand, model and OS release joined by colons, in the form
                // "BRAND:MODEL:RELEASE".
                String devinfo = Build.BRAND + ":" + Build.MODEL + ":" + Build.VERSION.RELEASE;

                String adiu;
                // Uses the device id from AdiuService when it is non-empty. Otherwise it sends an
                // empty string if the application exists. With no application, debug builds throw
                // IllegalArgumentException and release builds send null.
                if (TextUtils.isEmpty(AdiuService.getInstance().getAdiu())) {
                    if (null == AMapAppGlobal.getApplication()) {
                        if (DebugConstant.DEBUG) {
                            throw new IllegalArgumentException("Context is null");
                        }
                        Throwable throwable = new Throwable("Context is null");
                        Log.getStackTraceString(throwable);
                        adiu = null;
                    } else {
                        adiu = "";
                    }
                } else {
                    adiu = AdiuService.getInstance().getAdiu();
                }

                // Info slot 0 gets the device id, slot 1 the device string, and slot 2 the sensor
                // string. Slot 2 is set once for each matching sensor, so a device with three
                // matching sensors makes three calls.
                LocManager.setUserDevInfo(0, adiu);
                LocManager.setUserDevInfo(1, devinfo);
                SensorManager sensorManager = (SensorManager) AMapAppGlobal.getApplication().getSystemService(Context.SENSOR_SERVICE);
                if (sensorManager != null) {
                    List<Sensor> senlist = sensorManager.getSensorList(Sensor.TYPE_ALL);
                    if (senlist != null && !senlist.isEmpty()) {
                        for (Sensor sensor : senlist) {
                            // Only the accelerometer, magnetic field, gyroscope and orientation
                            // sensor types are reported.
                            if (sensor.getType() == Sensor.TYPE_ACCELEROMETER || sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD || sensor.getType() == Sensor.TYPE_GYROSCOPE || sensor.getType() == Sensor.TYPE_ORIENTATION) {
                                String sensorinfo = sensor.getName() + ":" + sensor.getVendor() + ":" + sensor.getVersion();
                                // Spaces become underscores, so "Accel Sensor:Vendor X:1" is sent
                                // as "Accel_Sensor:Vendor_X:1".
                                sensorinfo = sensorinfo.replaceAll(" ", "_");
                                LocManager.setUserDevInfo(2, sensorinfo);
                            }
                        }
                    }
                }
            }
            MapSharePreference sp = new MapSharePreference(MapSharePreference.PreferenceName.SharedPreferences);
            prefChangeListener = new PosLogSwitchListener(sp);
            // Registered only on the first call, because later calls skip this whole block.
            sp.sharedPrefs().registerOnSharedPreferenceChangeListener(prefChangeListener);
            LocManager.setSecurityAlgorithm(securityAlgorithm);
        }
    }

    /**
     * Maps NaN, positive infinity and negative infinity to 0.0 and passes other values through
     * unchanged. For example, a NaN accuracy becomes 0.0, while 12.5 stays 12.5.
     */
    public static double finiteOrZero(double x) {
        return Double.isNaN(x) || Double.isInfinite(x) ? 0.0 : x;
    }

    /**
     * Converts parsed parking items into engine structs. A null or empty list gives null, not an
     * empty array. A null item still fills its slot with a default LocParkingInfo, so the array
     * length always equals the list size. Integer.parseInt on the type throws
     * NumberFormatException for non-numeric text. That exception reaches the caller, and
     * feedLocation catches it and logs it.
     */
    public static LocParkingInfo[] convertParkingInfos(List<Item> parkingInfos) {
        if (parkingInfos == null || parkingInfos.size() <= 0) {
            return null;
        }
        LocParkingInfo[] locParks = new LocParkingInfo[parkingInfos.size()];
        for (int i = 0; i < parkingInfos.size(); i++) {
            Item temp = parkingInfos.get(i);
            LocParkingInfo locParkingInfo = new LocParkingInfo();
            if (temp != null) {
                locParkingInfo.lon = temp.getLon();
                locParkingInfo.lat = temp.getLat();
                locParkingInfo.type = Integer.parseInt(temp.getType());
                locParkingInfo.acc = (short) temp.getAcc();
                // Counts every exit entry, including null ones, which become default
                // LocParkingExitInfo structs below.
                locParkingInfo.exitNum = (short) (temp.getExits() == null ? 0 : temp.getExits().size());
                locParkingInfo.poiId = temp.getId();
                List<ItemInfo> exits = temp.getExits();
                LocParkingExitInfo[] locParkingExitInfos = null;
                // A null or empty exit list leaves exitInfoList null.
                if (exits != null && exits.size() > 0) {
                    locParkingExitInfos = new LocParkingExitInfo[exits.size()];
                    for (int j = 0; j < exits.size(); j++) {
                        ItemInfo item = exits.get(j);
                        LocParkingExitInfo exitInfo = new LocParkingExitInfo();
                        if (item != null) {
                            exitInfo.lon = item.getLevel();
                            exitInfo.lat = item.getType();
                            exitInfo.acc = (short) item.getPosition();
                            exitInfo.poiId = item.getId();
                        }
                        locParkingExitInfos[j] = exitInfo;
                    }
                }
                locParkingInfo.exitInfoList = locParkingExitInfos;
            }
            locParks[i] = locParkingInfo;
        }
        return locParks;
    }

    /**
     * Builds an app-side LocationMatch from an engine result. It returns null when there is no
     * match data, when the source type is not 0, 1 or 2, when the first match position is marked
     * absent, or when an indoor result lacks door-in coordinates, POI id or floor.
     */
    public static LocationMatch convertToLocationMatch(LocInfo raw) {
        LocationMatch match;
        // A null raw, a non-positive MatchInfoCnt or an empty MatchInfos array all yield null.
        if (raw == null || raw.MatchInfoCnt <= 0 || raw.MatchInfos.length <= 0)
            return null;
        match = new LocationMatch(LocationManager.NETWORK_PROVIDER, 1, -999);
        // Source 0 maps to GPS and source 2 to indoor. Source 1 maps to indoor only when the
        // door-in point exists with both coordinates set, and otherwise to network. Any other
        // source returns null.
        switch (raw.sourType) {
            case 0:
                match.setProvider(LocationManager.GPS_PROVIDER);
                break;
            case 1:
                LocMapPoint indoorSrc = raw.stDoorInPos;
                // Integer.MAX_VALUE in a coordinate marks it as absent.
                if (null != indoorSrc && indoorSrc.lat != Integer.MAX_VALUE && indoorSrc.lon != Integer.MAX_VALUE
                ) {
                    match.setProvider("indoor");
                } else {
                    match.setProvider(LocationManager.NETWORK_PROVIDER);
                }
                break;
            case 2:
                match.setProvider("indoor");
                break;
            default:
                return null;
        }

        // Position, course and road fields come from the first match only. All entries are scanned
        // later, in the off-route loop.
        LocMatchInfo matchInfo = raw.MatchInfos[0];
        if (null != matchInfo.stPos) {
            if (matchInfo.stPos.lon == Integer.MAX_VALUE
                    || matchInfo.stPos.lat == Integer.MAX_VALUE) {
                return null;
            }
            // Engine coordinates are divided by 1e6 and then by 3.6. For example, a lon of
            // 419400000 becomes 419.4 / 3.6 = 116.5 degrees. A null stPos leaves the coordinates
            // at the match's defaults.
            match.setLongitude(finiteOrZero((matchInfo.stPos.lon / 1e6) / 3.6));
            match.setLatitude(finiteOrZero((matchInfo.stPos.lat / 1e6) / 3.6));
        }

        if (LocationEngineSwitches.speedInKmPerHour) {
            // When LocationEngineSwitches.speedInKmPerHour is set, speed from the engine is in km/h and is divided by 3.6 to give
            // m/s. Otherwise it passes through unchanged and is flagged as km/h.
            match.setSpeed((float) finiteOrZero(raw.speed) / 3.6f);
            match.setSpeedKmh(false);
        } else {
            match.setSpeed((float) finiteOrZero(raw.speed));
            match.setSpeedKmh(true);
        }

        match.setAltitude(finiteOrZero(raw.alt));
        match.setAccuracy((float) finiteOrZero(raw.posAcc));
        match.setBearing((float) finiteOrZero(matchInfo.course));
        match.setOnGuideRoad(matchInfo.isOnGuideRoad);
        match.setYawType(matchInfo.rerouteScene);
        match.setDiagnosisType(raw.isSimulate);

        match.setOnAllGuideRoad(true);// 若有一个坐标方向属于onRoad 4(偏航)，那么设置为偏航。
        for (LocMatchInfo info : raw.MatchInfos) {
            if (info.isOnGuideRoad == 4) {//偏航
                match.setOnAllGuideRoad(false);
                break;
            }
        }

        match.setLocInfoChange(raw.locInfoChange);// 透传raw级别

        match.setFormWay(matchInfo.formWay);
        match.setLinkType(matchInfo.linkType);
        match.setRoadClass(matchInfo.roadClass);
        match.setOrientationUseType(matchInfo.courseType);
        // Stored as a float, so the double sensor orientation loses precision here.
        match.putOptAttr("sensorOrientation", (float) sensorOrientation);

        match.setLinkId(matchInfo.linkId);
        match.setLinkScore(matchInfo.linkScore);

        // An indoor match needs door-in coordinates, a POI id and a floor, and if any of them is
        // missing the whole result is dropped. When stDoorInPos itself is null, the match is kept
        // without a POI id or floor.
        if ("indoor".equals(match.getProvider())) {
            LocMapPoint indoorSrc = raw.stDoorInPos;
            if (null != indoorSrc) {
                if (indoorSrc.lat == Integer.MAX_VALUE
                        || indoorSrc.lon == Integer.MAX_VALUE
                        || TextUtils.isEmpty(raw.strPoiid)
                        || TextUtils.isEmpty(raw.strFloor)) {
                    return null;
                } else {
                    match.setPoiid(raw.strPoiid);
                    // A floor that does not parse as an integer is ignored, and the floor stays
                    // unset.
                    try {
                        if (!TextUtils.isEmpty(raw.strFloor)) {
                            match.setFloor(Integer
                                    .parseInt(raw.strFloor));
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
        //网络定位也支持
        if (LocationManager.NETWORK_PROVIDER.equals(match.getProvider())) {
            // For network matches the POI id is copied even when it is empty. The floor follows
            // the same parse-or-skip rule as for indoor.
            match.setPoiid(raw.strPoiid);
            try {
                if (!TextUtils.isEmpty(raw.strFloor)) {
                    match.setFloor(Integer
                            .parseInt(raw.strFloor));
                }
            } catch (Exception e) {
            }
        }

        // The attribute key "scence" is spelled as it stands. feedLocation reads that same key
        // back from incoming locations.
        match.putOptAttr("scence", raw.scene);
        match.putOptAttr("confidence", raw.sceneConfidence);

        match.setType(raw.sourType);
        match.setSubType(raw.subSourType);
        // Captured once and reused as the fallback time in the tick-time branch below.
        long now = System.currentTimeMillis();
        match.setLocationUtcTime(now);

        match.setRenderAccuracy(finiteOrZero(raw.showPosAcc));
        // The matched road start point is copied only when MatchRoadPos is present, and otherwise
        // those fields keep their defaults.
        if (raw.MatchRoadPos != null) {
            match.setStartPointLatiitude(raw.MatchRoadPos.lat);
            match.setStartPointLongitude(raw.MatchRoadPos.lon);
            match.setStartPointAltitude(raw.MatchRoadPos.zLevel);
        }
        match.setMatchRoadCourse(finiteOrZero(raw.MatchRoadCourse));
        match.setCourseType(raw.CourseType);
        match.setGpsCourse(finiteOrZero(raw.GpsCourse));
        match.setCompassCourse(finiteOrZero(raw.CompassCourse));
        match.setCourseAccuracy(finiteOrZero(raw.courseAcc));

        float errorDist = raw.errorDist;
        // Same zeroing rule as finiteOrZero, applied to float fields. The later float fields
        // repeat this pattern.
        errorDist = Float.isNaN(errorDist) || Float.isInfinite(errorDist) ? 0
                : errorDist;
        match.setErrorDist(errorDist);

        match.setMatchPosType(raw.matchPosType);

        float gpsCoureAcc = raw.gpsCoureAcc;
        gpsCoureAcc = Float.isNaN(gpsCoureAcc) || Float.isInfinite(gpsCoureAcc) ? 0
                : gpsCoureAcc;
        match.setGpsCourseAccuracy(gpsCoureAcc);

        float curAikiCourse = raw.fittingCourse;
        curAikiCourse = Float.isNaN(curAikiCourse) || Float.isInfinite(curAikiCourse) ? 0
                : curAikiCourse;
        match.setFittingCourse(curAikiCourse);

        float fittingCourseAcc = raw.fittingCourseAcc;
        fittingCourseAcc = Float.isNaN(fittingCourseAcc) || Float.isInfinite(fittingCourseAcc) ? 0
                : fittingCourseAcc;
        match.setFittingCourseAccuracy(fittingCourseAcc);

        float roadCourse = raw.roadCourse;
        roadCourse = Float.isNaN(roadCourse) || Float.isInfinite(roadCourse) ? 0
                : roadCourse;
        match.setRoadCourse(roadCourse);//road角度

        match.setRequestRouteInfo(raw.requestRouteInfo);
        match.setModality(raw.modality);
        // With no tick time, the match keeps the current wall time. Otherwise, when LocationEngineSwitches.useEngineTime is set,
        // the engine's date fields are used, with the month stored 1-based and shifted back by
        // one. Calendar milliseconds are not cleared, so they come from the current time.
        if (raw.ticktime == 0) {
            match.setLocationUtcTime(now);
        } else {
            // Calendar.getInstance uses the default time zone, so the engine's date fields are
            // read as local time. Fields not set here, including milliseconds, keep the current
            // time's values.
            Calendar ca = Calendar.getInstance();
            ca.set(Calendar.YEAR, raw.year);
            ca.set(Calendar.MONTH, raw.mouth - 1);
            ca.set(Calendar.DAY_OF_MONTH, raw.day);
            ca.set(Calendar.HOUR_OF_DAY, raw.hour);
            ca.set(Calendar.MINUTE, raw.minute);
            ca.set(Calendar.SECOND, raw.second);
            if (LocationEngineSwitches.useEngineTime) {
                long utcTime = ca.getTimeInMillis();
                match.setLocationUtcTime(utcTime);
            } else {
                match.setLocationUtcTime(now);
                // The tick time in elapsed-realtime nanoseconds is set only in this branch.
                long nowTime = SystemClock.elapsedRealtimeNanos();
                match.setLocationTickTime(nowTime);
            }
        }
        return match;
    }

    /**
     * status must be non-null, because its fields are read without a check. The debug log runs
     * even before init, but the engine gets the status only once nativeInitialized is true.
     */
    public static void sendLocationGuarder(LocationGuarderStatus status) {
        if (LocationDebugLog.enabled) {
            ALLog.d("poseng", "定位守护 " + status.toDetailString());
            LocationDebugLog.logCallerStack();
        }

        if (nativeInitialized) {
            LocManager.sendLocationGuarder(status.timeUtcMs, status.typeCode,
                    status.gnssErrorCode, status.satelliteCode,
                    status.authCode, status.devCode);
        }
    }

    /**
     * Converts one app Location into engine input. It first clears or sets the door-in point. It
     * then sends any network POI info and any soft-GNSS attachment, and finally sends the GpsInfo.
     * A location dropped by the early checks changes no state and sends nothing.
     */
    public static void feedLocation(Location location) {
        if (!nativeInitialized) return;
        if (null == location) return;
        if (null == location.getProvider()) return;
        if (isLocationDisabled()) return;
        if (!allowDebugFilter && DebugConstant.DEBUG) return;
        // This runs before the GPS struct is built, so parkingActive reflects every accepted fix,
        // whether or not a later step fails.
        if (location.getProvider().equals(LocationManager.GPS_PROVIDER) && location.getSubType() == -999) {
            parkingActive = location.getPcdType() > 0;
        } else if (location.getProvider().equals(LocationManager.NETWORK_PROVIDER)
                || location.getProvider().equals("indoor")) {
            parkingActive = false;
        }

        GpsInfo gpsInfo = new GpsInfo();
        gpsInfo.sourtype = location.getType();
        gpsInfo.subSourType = location.getSubType();
        // An "agnss" provider always gets source type 2, whatever getType returned.
        if ("agnss".equals(location.getProvider())) {
            gpsInfo.sourtype = 2;
        }
        if (LocationManager.GPS_PROVIDER.equals(location.getProvider())) {
            if (useNetworkSource) {
                gpsInfo.sourtype = 1;
                gpsInfo.subSourType = -5; //低精度定位
            }
            if (rtkEnabled) {
                gpsInfo.sourtype = 14;
            }

            // The satellite count is filled only for the GPS provider, and other providers keep
            // the struct's default.
            gpsInfo.satnum = location.getOptAttrInt("satelliteCount", 0);
        }
        gpsInfo.diagnosisType = location.getPcdType();
        LocDoorIn Door;
        // The door-in point is built only for the indoor provider. For every other provider, and
        // when conversion gives no coordinates or throws, null is passed to setDoorIn.
        if ("indoor".equals(location.getProvider())) {
            Door = null;
            try {
                double[] latlon = CoordinateConverter.getGcjLatLng(location);
                if (null != latlon) {
                    Door = new LocDoorIn();
                    // Coordinates are stored as integer micro-degrees truncated toward zero, with
                    // index 0 as latitude and index 1 as longitude. For example, 39.9087236
                    // becomes 39908723.
                    Door.lon = (int) (latlon[1] * 1e6);
                    Door.lat = (int) (latlon[0] * 1e6);
                    Door.poiId = location.getPoiid();
                    Door.floor = "" + location.getFloor();
                    Door.zLevel = 0;
                    Door.ticktime = location.getLocationUtcTime();
                    Door.coorSys = 1;
                    Door.adcode = BundleServiceManager.getInstance().getBundleService(LocationService2.class).getCount();
                    int api_floor = location.getOptAttrInt("loc_code", 0);
                    // The code is set only when "loc_code" is non-zero, so 0 leaves the struct
                    // default.
                    if (0 != api_floor)
                        Door.code = api_floor;
                    if (DebugConstant.DEBUG) {
                        LocationDebugLog.debug("poseng", "setDoorIn:" + JSON.toJSONString(Door));
                    }
                }
            } catch (Exception e) {
                LocationDebugLog.error("poseng", e);
            }
        } else {
            Door = null;
        }
        LocManager.setDoorIn(Door);

        Calendar ca = Calendar.getInstance();
        // The UTC milliseconds are split into local-time calendar fields, and the month is made
        // 1-based by adding 1. This is the reverse of the month shift in convertToLocationMatch.
        ca.setTimeInMillis(location.getLocationUtcTime());

        gpsInfo.year = ca.get(Calendar.YEAR);
        gpsInfo.month = ca.get(Calendar.MONTH) + 1;
        gpsInfo.day = ca.get(Calendar.DAY_OF_MONTH);
        gpsInfo.hour = ca.get(Calendar.HOUR_OF_DAY);
        gpsInfo.minute = ca.get(Calendar.MINUTE);
        gpsInfo.second = ca.get(Calendar.SECOND);
        gpsInfo.utcTickTime = location.getLocationUtcTime();

        gpsInfo.lon = (int) (location.getLongitude() * 1e6);
        gpsInfo.lat = (int) (location.getLatitude() * 1e6);
        gpsInfo.accuracy = location.getAccuracy();
        gpsInfo.alt = location.getAltitude();
        gpsInfo.angle = location.getBearing();
        // Speed goes from m/s to km/h, so 10 m/s becomes 36 km/h. Speed accuracy is scaled the
        // same way.
        gpsInfo.speed = location.getSpeed() * 3.6d;
        gpsInfo.spdAccuracy = location.getSpeedAccuracyMetersPerSecond() * 3.6f;
        gpsInfo.courseAccuracy = location.getBearingAccuracyDegrees();
        gpsInfo.verticalAccuracy = location.getVerticalAccuracyMeters();
        gpsInfo.lateralAccuracy = location.getOptAttrFloat("lateralAccuracy", 0);
        gpsInfo.longitudinalAccuracy = location.getOptAttrFloat("longitudinalAccuracy", 0);
        // Any speed of 30 km/h or more gets 3 added, so 36 becomes 39. The later "highspeed"
        // override does not apply this again.
        if (gpsInfo.speed >= 30) {
            gpsInfo.speed += 3.0f;
        }
        // tick时间换算为毫秒，缺失或网络定位时使用elapsedRealtime
        long time = location.getLocationTickTime() / 1000000L;
        // Nanoseconds become milliseconds, so 5000000000 ns becomes 5000 ms. A zero tick time, or
        // any AmapLocationNetwork, uses the current elapsedRealtime instead.
        gpsInfo.ticktime = (time == 0L || location instanceof AmapLocationNetwork) ? SystemClock.elapsedRealtime() : time;
        gpsInfo.ns = 'N';
        gpsInfo.ew = 'E';
        // The attribute key "hodp" is read as spelled. Each DOP value defaults to 0.9 when absent.
        gpsInfo.hdop = location.getOptAttrDouble("hodp", 0.9);
        gpsInfo.vdop = location.getOptAttrDouble("vdop", 0.9);
        gpsInfo.pdop = location.getOptAttrDouble("pdop", 0.9);
        gpsInfo.status = 'A';
        gpsInfo.mode = 'N';

        // 有转换后的坐标时优先使用
        double[] latlon = CoordinateConverter.getGcjLatLng(location);
        // Converted coordinates replace the raw ones and are marked encrypted 1 with coordinate
        // system 1. Without them, the raw values stay, with coordinate system 0, and encrypted is
        // 0 only while the LocationService2 bundle reports enabled.
        if (null != latlon) {
            gpsInfo.lon = (int) (latlon[1] * 1e6);
            gpsInfo.lat = (int) (latlon[0] * 1e6);
            gpsInfo.encrypted = 1;
            gpsInfo.coorSys = 1;
        } else {
            gpsInfo.encrypted = (byte) (BundleServiceManager.getInstance().getBundleService(LocationService2.class).isEnabled() ? 0 : 1);
            gpsInfo.coorSys = 0;
        }

        gpsInfo.adcode = BundleServiceManager.getInstance().getBundleService(LocationService2.class).getCount();
        // Each "high*" attribute, when present, overrides the value set above. For example, a
        // highspeed of 10 gives 36 km/h.
        if (location.has("highspeed")) {
            gpsInfo.speed = location.getOptAttrFloat("highspeed", location.getSpeed()) * 3.6d;
        }

        if (location.has("highang")) {
            gpsInfo.angle = location.getOptAttrFloat("highang",
                    location.getBearing());
        }

        if (location.has("highacc")) {
            gpsInfo.accuracy = location.getOptAttrFloat("highacc",
                    location.getAccuracy());
        }

        if (location.has("highalt")) {
            gpsInfo.alt = location.getOptAttrDouble("highalt", location.getAltitude());
        }

        // -1 stands for no scene and no confidence when the location carries neither attribute.
        gpsInfo.scene = -1;
        gpsInfo.sceneConfidence = -1;
        if (location.has("scence")) {
            gpsInfo.scene = location.getOptAttrInt("scence", -1);
        }

        if (location.has("confidence")) {
            gpsInfo.sceneConfidence = location.getOptAttrInt("confidence", -1);
        }

        gpsInfo.iod = location.getIod();
        gpsInfo.iodConfidence = location.getIodConfidence();
        boolean locationDim = InstalledLocationService.get().isLocationDim();
        // The fix is flagged precise exactly when InstalledLocationService does not report a
        // dimmed location.
        gpsInfo.isPrecisionPosition = !locationDim;

        // This runs only for a GPS fix with accuracy of 5000 m or worse on a non-dimmed location,
        // on manufacturers outside the three listed. At most one report is sent every 60 seconds.
        // The payload is three 0/1 permission flags joined by '#', for example "0#1#1", sent as
        // bytes under event 110168.
        if (LocationManager.GPS_PROVIDER.equals(location.getProvider()) && location.getAccuracy() >= 5000 && !locationDim) {
            if (!("XIAOMI".equalsIgnoreCase(Build.MANUFACTURER) || "OPPO".equalsIgnoreCase(Build.MANUFACTURER) || "VIVO".equalsIgnoreCase(Build.MANUFACTURER))) {
                long nowTime = System.currentTimeMillis();
                if (nowTime - lastGuardReportTime > 60000L) {
                    int level1 = DevicePermissionUtil.hasPermission(AMapAppGlobal.getApplication(), "com.huawei.permission.ACCESS_APPROXIMATELY_LOCATION") ? 1 : 0;
                    int level2 = DevicePermissionUtil.hasPermission(AMapAppGlobal.getApplication(), Manifest.permission.ACCESS_FINE_LOCATION) ? 1 : 0;
                    int level3 = DevicePermissionUtil.hasPermission(AMapAppGlobal.getApplication(), Manifest.permission.ACCESS_COARSE_LOCATION) ? 1 : 0;
                    UpTunnel.reportEvent(110168, (level1 + "#" + level2 + "#" + level3).getBytes());
                    lastGuardReportTime = nowTime;
                }
            }
        }

        // Errors while building POI info or attachments are logged here. They never stop the
        // GpsInfo itself from being sent.
        try {
            LocNetworkPoiInfo poiInfo = null;
            // For non-network locations, POI info is sent only when semantics or "parkInfo" exist.
            // A ClassCastException or parse error before setNetworkPoiInfo is caught below, and
            // then nothing is sent for that fix.
            if (!(location instanceof AmapLocationNetwork)) {
                if (!TextUtils.isEmpty(location.getSemantics())
                        || location.has("parkInfo")) {
                    try {
                        poiInfo = new LocNetworkPoiInfo();
                        if (location.has("parkInfo")) {
                            byte[] parkingInfoNetworkBuffer = (byte[]) location.getOptAttr("parkInfo");
                            if (parkingInfoNetworkBuffer != null) {
                                // new String with no charset decodes the bytes with the platform
                                // default charset.
                                String parkingInfo = new String(parkingInfoNetworkBuffer);
                                if (!TextUtils.isEmpty(parkingInfo)) {
                                    ItemResponse itemResponse = JSON.parseObject(parkingInfo,
                                            ItemResponse.class);
                                    if (null != itemResponse) {
                                        poiInfo.parkingNum = (short) (itemResponse.getItems() == null ? 0 : itemResponse.getItems().size());
                                        poiInfo.parkingAcc = (short) itemResponse.getCode();
                                        // parkingNum counts the items, including nulls, and
                                        // convertParkingInfos returns null for an empty list.
                                        poiInfo.parkingInfoList = convertParkingInfos(itemResponse.getItems());
                                    }
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(location.getSemantics())) {
                            poiInfo.semantic = location.getSemantics();
                        }
                        poiInfo.ticktime = SystemClock.elapsedRealtime();
                        if (DebugConstant.DEBUG) {
                            LocationDebugLog.info("poseng", "setNetworkPoiInfo:" + JSON.toJSONString(poiInfo));
                        }
                        LocManager.setNetworkPoiInfo(poiInfo);
                    } catch (Throwable e) {
                        LocationDebugLog.error("poseng", e);
                    }
                }
            } else {
                try {
                    if (location.has("parkInfo")) {
                        Object object = location.getOptAttr("parkInfo");
                        // The value is checked to be a byte array first, so other types are
                        // skipped without an exception.
                        if (object instanceof byte[]) {
                            byte[] parkingInfoNetworkBuffer = (byte[]) location.getOptAttr("parkInfo");
                            String parkingInfoNetwork = new String(parkingInfoNetworkBuffer);
                            if (!TextUtils.isEmpty(parkingInfoNetwork)) {
                                ItemResponse itemResponse = JSON.parseObject(parkingInfoNetwork, ItemResponse.class);
                                if (null != itemResponse) {
                                    poiInfo = new LocNetworkPoiInfo();
                                    poiInfo.parkingNum = (short) (itemResponse.getItems() == null ? 0 : itemResponse.getItems().size());
                                    poiInfo.parkingAcc = (short) itemResponse.getCode();
                                    poiInfo.parkingInfoList = convertParkingInfos(itemResponse.getItems());
                                }
                            }
                        }
                    }
                } catch (Throwable e) {
                    LocationDebugLog.error("poseng", e);
                }
                try {
                    String semantic = ((AmapLocationNetwork) location).getSemantics();
                    if (!TextUtils.isEmpty(semantic)) {
                        if (poiInfo == null) {
                            poiInfo = new LocNetworkPoiInfo();
                        }
                        poiInfo.semantic = semantic;
                    }
                } catch (Throwable e) {
                    LocationDebugLog.error("poseng", e);
                }

                // The floor is turned into text by string concatenation before the emptiness
                // check.
                String floor = location.getFloor() + "";
                if (!TextUtils.isEmpty(floor)) {
                    if (poiInfo == null) {
                        poiInfo = new LocNetworkPoiInfo();
                    }
                    poiInfo.indoorFloor = floor;
                }

                String poiid = ((AmapLocationNetwork) location).getPoiid();
                if (!TextUtils.isEmpty(poiid)) {
                    if (poiInfo == null) {
                        poiInfo = new LocNetworkPoiInfo();
                    }
                    poiInfo.indoorPoiId = poiid;
                }

                if (poiInfo != null) {
                    poiInfo.ticktime = SystemClock.elapsedRealtime();
                    if (DebugConstant.DEBUG) {
                        LocationDebugLog.info("poseng", "setNetworkPoiInfo:" + JSON.toJSONString(poiInfo));
                    }
                    LocManager.setNetworkPoiInfo(poiInfo);
                    // A parking accuracy code of 2000 rewrites the fix to source 0, subtype 768,
                    // speed 10 and angle 0. This happens only in the network branch.
                    if (poiInfo.parkingAcc == 2000) {
                        gpsInfo.sourtype = 0;
                        gpsInfo.subSourType = 768;
                        gpsInfo.speed = 10.0;
                        gpsInfo.angle = 0;
                    }
                }
            }

            // The soft-GNSS attachment is sent only for the "agnss" provider. Missing
            // satellite-speed counts and chip speed confidence default to -1.
            if ("agnss".equals(location.getProvider())) {
                LocSoftGnssAttachment softGnssAttachment = new LocSoftGnssAttachment();
                softGnssAttachment.totalSatNum = (byte) location.getOptAttrInt("satelliteCount", 0);
                softGnssAttachment.validSatNumSpeed = (short) location.getOptAttrInt("satunms", -1);
                softGnssAttachment.gpsSpeedAcc = location.getOptAttrDouble("chipSpeedConfidence", -1);
                softGnssAttachment.ticktime = SystemClock.elapsedRealtime();
                softGnssAttachment.softGnssType = (short) location.getOptAttrInt("softGnssType", 0);
                if (DebugConstant.DEBUG) {
                    LocationDebugLog.info("poseng", "setSoftGnssAttachment:" + JSON.toJSONString(softGnssAttachment));
                }
                LocManager.setSoftGnssAttachment(softGnssAttachment);
            }
        } catch (Throwable e) {
            LocationDebugLog.error("poseng", e);
        }
        // The debug float-view line reads "[source][subtype]lat,lon,iod,accuracy,floor", with
        // coordinates in micro-degrees. Unknown source and subtype codes are printed as numbers.
        // Subtypes -6, -8, -9 and -10 get names only under NETWORK; otherwise subType stays null,
        // and StringBuilder prints "null".
        if (LocationDebugLog.enabled) {
            LocationDebugLog.debug("poseng", "setGpsInfo:" + JSON.toJSONString(gpsInfo));
            LocationLogFloatViewManager manager = LocationLogFloatViewManager.INSTANCE;
            if (manager.isFloatViewShowing()) {
                StringBuilder sb = new StringBuilder();
                sb.append("[");
                String source = "";
                switch (gpsInfo.sourtype) {
                    case 0:
                        source = "GPS";
                        break;
                    case 2:
                        source = "AGNSS";
                        break;
                    case 14:
                        source = "RTK";
                        break;
                    case 15:
                        source = "RTK_FRONT_FUSION";
                        break;
                    case 1:
                        source = "NETWORK";
                        break;
                    default:
                        source += gpsInfo.sourtype;
                        break;
                }
                sb.append(TextUtils.isEmpty(source) ? location.getProvider() : source).append("][");

                String subType = null;
                switch (gpsInfo.subSourType) {
                    case -6:
                        if (source.equals("NETWORK")) {
                            subType = "HMS_INDOOR";
                        }
                        break;
                    case 0:
                        subType = "NMEA_NORMAL";
                        break;
                    case -10:
                        if (source.equals("NETWORK")) {
                            subType = "ZL_BLUE_INDOOR";
                        }
                        break;
                    case -8:
                        if (source.equals("NETWORK")) {
                            subType = "AMAP_BLUE_INDOOR";
                        }
                        break;
                    case -9:
                        if (source.equals("NETWORK")) {
                            subType = "AMAP_WIFI_INDOOR";
                        }
                        break;
                    case 513:
                        subType = "QX_RTK";
                        break;
                    case 514:
                        subType = "HMS_RTK";
                        break;
                    case 515:
                        subType = "AMS";
                        break;
                    case 516:
                        subType = "SOFT_RTK";
                        break;
                    case 517:
                        subType = "SOFT_RTD";
                        break;
                    case 770:
                        subType = "NMEA_INS";
                        break;
                    case 771:
                        subType = "NMEA_NO_GGA";
                        break;
                    case 769:
                        subType = "NMEA_INVALID";
                        break;
                    case 772:
                        subType = "INTERFERENCE";
                        break;
                    default:
                        subType = gpsInfo.subSourType + "";
                        break;
                }

                sb.append(subType).append("]");
                sb.append(gpsInfo.lat).append(",");
                sb.append(gpsInfo.lon).append(",");
                sb.append(gpsInfo.iod).append(",");
                sb.append(gpsInfo.accuracy).append(",");
                sb.append(location.getFloor()).append("");
                manager.logToFloatView(sb.toString());
            }
        }
        // Sent last, after the door-in point, POI info and attachment for this fix have been
        // handed over.
        LocManager.setGpsInfo(gpsInfo);
        return;
    }

    /**
     * Always false in release builds. In debug builds it is true while locationEnabled is false.
     */
    public static boolean isLocationDisabled() {
        return !locationEnabled && DebugConstant.DEBUG;
    }

    /**
     * While the system location is used, the engine gets no sensor, measurement or status data.
     */
    public static boolean isUsingSystemLocation() {
        // The flag is read and written by other threads, hence volatile.
        return useSystemLocation;
    }

    public static boolean containsSensorType(LocationSensorType sensorType) {
        // Matches only in debug builds, and only when the filter list is non-empty and contains
        // the type.
        return null != sensorTypeFilter && !sensorTypeFilter.isEmpty() && DebugConstant.DEBUG
                && sensorTypeFilter.contains(sensorType);
    }
}
