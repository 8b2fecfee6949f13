/*
 * Replays recorded positioning signals from a read-only SQLite file into the native LocManager
 * engine, paced by the times they were recorded. startReplay opens the database through the shared
 * ReplayDBManager and starts a HandlerThread for GPS fixes. It then runs a worker thread that
 * loads and sorts the records and hands them to replayRecords, once or in a loop until cancelled.
 * replayRecords sleeps until each record's offset from the first one has passed, moves its
 * timestamps onto the current clocks, and sends it to the LocManager setter for its type.
 * sendLocation turns one AmapLocation into a GpsInfo plus optional indoor, network POI and soft
 * GNSS data, and the singleton's fields are shared between the caller and the worker thread.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.amap.api.services.support.InstalledLocationService;
import com.amap.api.services.support.LocationDebugLog;
import com.amap.api.services.support.BltDevice;
import com.amap.api.services.support.BltRecord;
import com.amap.api.services.support.GpsLocationRecord;
import com.amap.api.services.support.GsvSentence;
import com.amap.api.services.support.LocationSource;
import com.amap.api.services.support.LocationUpdateRunnable;
import com.amap.api.services.support.NmeaRecord;
import com.amap.api.services.support.ReplayDBManager;
import com.amap.api.services.support.ReplayParser;
import com.amap.api.services.support.SatRecord;
import com.amap.api.services.support.SensorRecord;
import com.amap.api.services.support.SignalRecord;
import com.amap.location.sdkh.base.type.location.AmapLocation;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.log.ALLog;
import com.amap.location.type.location.Location;
import com.autonavi.amap.manager.AMapServiceManager;
import com.autonavi.common.utils.DebugConstant;
import com.autonavi.jni.ae.pos.GpsInfo;
import com.autonavi.jni.ae.pos.LocBluetooth;
import com.autonavi.jni.ae.pos.LocBluetoothObj;
import com.autonavi.jni.ae.pos.LocDoorIn;
import com.autonavi.jni.ae.pos.LocGSVData;
import com.autonavi.jni.ae.pos.LocManager;
import com.autonavi.jni.ae.pos.LocNemaInfo;
import com.autonavi.jni.ae.pos.LocNetworkPoiInfo;
import com.autonavi.jni.ae.pos.LocOverheadResultInfo;
import com.autonavi.jni.ae.pos.LocParkingExitInfo;
import com.autonavi.jni.ae.pos.LocParkingInfo;
import com.autonavi.jni.ae.pos.LocSatellites;
import com.autonavi.jni.ae.pos.LocSoftGnssAttachment;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class LocationReplayManager {
    /**
     * Replaced by a new Handler on each successful startReplay and stays null before then;
     * replayRecords posts only GPS records to it.
     */
    public Handler handler = null;
    /**
     * Three states: null until the first MGC record is seen, then TRUE or FALSE for every later
     * MGC record, because nothing in this code resets it.
     */
    public Boolean magnetic = null;
    /**
     * startReplay resets this to false. The worker reads it before each record and before each
     * repeat pass, so setting it true stops a replay after the record in progress.
     */
    public boolean cancelled = false;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built object to
     * other threads.
     */
    public volatile static LocationReplayManager instance;
    /**
     * Replaced on every startReplay. replayRecords reads it on the worker thread and skips each
     * call when it is null.
     */
    public ReplayCallback callback;

    /**
     * Creates the single instance lazily. The first null test skips the lock once the instance
     * exists, and the second test inside the lock stops two racing threads from each creating one.
     */
    public static LocationReplayManager getInstance() {
        if (instance == null) {
            synchronized (LocationReplayManager.class) {
                if (instance == null) {
                    instance = new LocationReplayManager();
                }
            }
        }
        return instance;
    }

    /**
     * onStart and onFinish are called once per pass of replayRecords, so a repeating replay
     * reports them once per loop. onError reports a failed open, a failed load or an empty record
     * list.
     */
    public interface ReplayCallback {
        void onStart();

        void onError(String error);

        void onFinish();
    }

    /**
     * Widens a boxed Float, Double, Integer or Long to float, for example Long 5 to 5.0f. Null and
     * every other type, including Short and String, give 0.0f instead of an exception.
     */
    public static float toFloat(Object o) {
        if (o instanceof Float) {
            return (float) o;
        } else if (o instanceof Double) {
            return ((Double) o).floatValue();
        } else if (o instanceof Integer) {
            return ((Integer) o).floatValue();
        } else if (o instanceof Long) {
            return ((Long) o).floatValue();
        }
        return 0.0f;
    }

    /**
     * Returns null for a null or empty list, otherwise an array the same length as the list. A
     * null element still gets an empty LocParkingInfo in its slot, so indexes match the input.
     */
    public static LocParkingInfo[] toParkingInfos(List<Item> parkings) {
        if (parkings != null && parkings.size() > 0) {
            LocParkingInfo[] parkingInfos = new LocParkingInfo[parkings.size()];
            for (int i = 0; i < parkings.size(); i++) {
                Item parking = parkings.get(i);
                LocParkingInfo parkingInfo = new LocParkingInfo();
                if (parking != null) {
                    parkingInfo.lon = parking.getLon();
                    parkingInfo.lat = parking.getLat();
                    // A type that is not a decimal integer throws NumberFormatException. Both
                    // callers in sendLocation catch Throwable, so one bad item drops that whole
                    // POI update.
                    parkingInfo.type = Integer.parseInt(parking.getType());
                    // The narrowing cast keeps only the low 16 bits, so accuracy values above
                    // 32767 wrap to negative numbers.
                    parkingInfo.acc = (short) parking.getAcc();
                    // Counts every exit, null ones included, so it always equals exitInfoList's
                    // length, or 0 when the list is null.
                    parkingInfo.exitNum = (short) (parking.getExits() == null ? 0 : parking.getExits().size());
                    parkingInfo.poiId = parking.getId();
                    List<ItemInfo> exits = parking.getExits();
                    LocParkingExitInfo[] exitInfos;
                    if (exits != null && exits.size() > 0) {
                        exitInfos = new LocParkingExitInfo[exits.size()];
                        for (int j = 0; j < exits.size(); j++) {
                            ItemInfo exit = exits.get(j);
                            LocParkingExitInfo exitInfo = new LocParkingExitInfo();
                            // A null exit still takes its slot as an exit info with default zero
                            // fields.
                            if (exit != null) {
                                // An exit's position stands in its level, type and position values.
                                exitInfo.lon = exit.getLevel();
                                exitInfo.lat = exit.getType();
                                exitInfo.acc = (short) exit.getPosition();
                                exitInfo.poiId = exit.getId();
                            }
                            exitInfos[j] = exitInfo;
                        }
                    } else {
                        // No exits gives a null array, not an empty one.
                        exitInfos = null;
                    }
                    parkingInfo.exitInfoList = exitInfos;
                }
                parkingInfos[i] = parkingInfo;
            }
            return parkingInfos;
        }
        return null;
    }

    /** Feeds one replayed location to the engine; the same as {@link #sendLocation}. */
    public static void feedLocation(AmapLocation location) {
        sendLocation(location);
    }

    /**
     * Builds one GpsInfo from the location and sends it last via setGpsInfo, after the door-in,
     * network POI and soft GNSS side data. Coordinates are scaled to integer micro-degrees, speeds
     * to km/h, and optional attributes replace the core fields when present. Failures in the side
     * data are logged and do not stop the fix. The adcode lookup and the time fields run outside
     * any try, so exceptions there reach the caller.
     */
    public static void sendLocation(AmapLocation location) {
        GpsInfo gpsInfo = new GpsInfo();
        // Looked up from the raw, unconverted coordinates. The same adcode fills the door-in
        // record, the mainland test and gpsInfo.adcode.
        int adcode = AMapServiceManager.getService(AdcodeService.class).getAdcode(location.getLongitude(), location.getLatitude());
        gpsInfo.sourtype = location.getType();
        gpsInfo.subSourType = location.getSubType();
        // The agnss provider overrides whatever type the location reported with source type 2.
        if ("agnss".equals(location.getProvider())) {
            gpsInfo.sourtype = 2;
        }
        if ("gps".equals(location.getProvider())) {
            // Only gps-provider fixes carry a satellite count, and 0 is used when the attribute is
            // absent.
            gpsInfo.satnum = location.getOptAttrInt("satelliteCount", 0);
        }
        gpsInfo.diagnosisType = location.getPcdType();
        // Stays null unless an indoor fix converts successfully. setDoorIn is still called for
        // every location, with null in the other cases.
        LocDoorIn doorIn = null;
        if ("indoor".equals(location.getProvider())) {
            try {
                // converted position as {lat, lon}
                double[] converted = com.amap.api.services.support.LocationCoordinateUtil.getGcjLatLng(location instanceof Location ? (Location) location : new Location(location));
                if (converted != null) {
                    doorIn = new LocDoorIn();
                    // Index 1 holds longitude and index 0 latitude. Scaling by a million and
                    // truncating turns 116.3971289 into 116397128.
                    doorIn.lon = (int) (converted[1] * 1E06);
                    doorIn.lat = (int) (converted[0] * 1E06);
                    doorIn.poiId = location.getPoiid();
                    doorIn.floor = "" + location.getFloor();
                    doorIn.zLevel = 0;
                    doorIn.ticktime = location.getLocationUtcTime();
                    doorIn.coorSys = 1;
                    doorIn.adcode = adcode;
                    int locCode = location.getOptAttrInt("loc_code", 0);
                    // A loc_code of 0 is treated as absent, so the door-in keeps its default code.
                    if (locCode != 0) {
                        doorIn.code = locCode;
                    }
                    if (DebugConstant.DEBUG) {
                        LocationDebugLog.debug("LocationReplayManager", "setDoorIn:" + JSON.toJSONString(doorIn));
                    }
                }
            } catch (Exception e) {
                LocationDebugLog.error("LocationReplayManager", e);
            }
        }
        LocManager.setDoorIn(doorIn);
        // Uses the device's default time zone, so the date and time fields show local time for the
        // UTC millisecond value.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(location.getLocationUtcTime());
        gpsInfo.year = calendar.get(Calendar.YEAR);
        // Calendar months start at 0, so January (0) becomes 1.
        gpsInfo.month = calendar.get(Calendar.MONTH) + 1;
        gpsInfo.day = calendar.get(Calendar.DAY_OF_MONTH);
        gpsInfo.hour = calendar.get(Calendar.HOUR_OF_DAY);
        gpsInfo.minute = calendar.get(Calendar.MINUTE);
        gpsInfo.second = calendar.get(Calendar.SECOND);
        gpsInfo.utcTickTime = location.getLocationUtcTime();
        // Provisional values. They are replaced below when the coordinate conversion succeeds.
        gpsInfo.lon = (int) (location.getLongitude() * 1E06);
        gpsInfo.lat = (int) (location.getLatitude() * 1E06);
        gpsInfo.accuracy = location.getAccuracy();
        gpsInfo.alt = location.getAltitude();
        gpsInfo.angle = location.getBearing();
        // Metres per second to km/h, so 10 m/s becomes 36.0.
        gpsInfo.speed = location.getSpeed() * 3.6;
        gpsInfo.spdAccuracy = location.getSpeedAccuracyMetersPerSecond() * 3.6F;
        gpsInfo.courseAccuracy = location.getBearingAccuracyDegrees();
        gpsInfo.verticalAccuracy = location.getVerticalAccuracyMeters();
        gpsInfo.lateralAccuracy = location.getOptAttrFloat("lateralAccuracy", 0.0F);
        gpsInfo.longitudinalAccuracy = location.getOptAttrFloat("longitudinalAccuracy", 0.0F);
        double speed = gpsInfo.speed;
        // Speeds of 30 km/h or more are raised by 3. In the example above, 36.0 becomes 39.0.
        if (speed >= 30.0) {
            gpsInfo.speed = speed + 3.0;
        }
        // The location keeps tick time in nanoseconds, as replayRecords stores it, and dividing
        // gives milliseconds. For example, 123963000000 becomes 123963.
        long tickTimeMillis = location.getLocationTickTime() / 1000000L;
        // A zero tick time, or any network location, falls back to the current elapsedRealtime, so
        // those fixes are stamped with the moment they are sent.
        gpsInfo.ticktime = tickTimeMillis == 0L || location instanceof AmapLocationNetwork ? SystemClock.elapsedRealtime() : tickTimeMillis;
        gpsInfo.ns = 'N';
        gpsInfo.ew = 'E';
        // Each dilution value defaults to 0.9 when its attribute is missing. The keys are read
        // exactly as written.
        gpsInfo.hdop = location.getOptAttrDouble("hodp", 0.9);
        gpsInfo.vdop = location.getOptAttrDouble("vdop", 0.9);
        gpsInfo.pdop = location.getOptAttrDouble("pdop", 0.9);
        gpsInfo.status = 'A';
        gpsInfo.mode = 'N';
        double[] converted = com.amap.api.services.support.LocationCoordinateUtil.getGcjLatLng(location instanceof Location ? (Location) location : new Location(location));
        // A converted position replaces the raw coordinates and is marked encrypted in coordinate
        // system 1. Without one, the raw coordinates stay in system 0.
        if (converted != null) {
            gpsInfo.lon = (int) (converted[1] * 1E06);
            gpsInfo.lat = (int) (converted[0] * 1E06);
            gpsInfo.encrypted = 1;
            gpsInfo.coorSys = 1;
        } else {
            // Adcodes outside the mainland are flagged 1 and mainland adcodes 0.
            gpsInfo.encrypted = (byte) (!AMapServiceManager.getService(AdcodeService.class).isMainland(adcode) ? 1 : 0);
            gpsInfo.coorSys = 0;
        }
        gpsInfo.adcode = adcode;
        // These overrides run after the 30 km/h adjustment. A highspeed of 10 m/s therefore gives
        // exactly 36.0, with no +3, and a missing value falls back to the core field.
        if (location.has("highspeed")) {
            gpsInfo.speed = location.getOptAttrFloat("highspeed", location.getSpeed()) * 3.6;
        }
        if (location.has("highang")) {
            gpsInfo.angle = location.getOptAttrFloat("highang", location.getBearing());
        }
        if (location.has("highacc")) {
            gpsInfo.accuracy = location.getOptAttrFloat("highacc", location.getAccuracy());
        }
        if (location.has("highalt")) {
            gpsInfo.alt = location.getOptAttrDouble("highalt", location.getAltitude());
        }
        // Both default to -1 and change only when their attributes are present.
        gpsInfo.scene = -1;
        gpsInfo.sceneConfidence = -1;
        if (location.has("scence")) {
            gpsInfo.scene = location.getOptAttrInt("scence", -1);
        }
        if (location.has("confidence")) {
            gpsInfo.sceneConfidence = location.getOptAttrInt("confidence", -1);
        }
        gpsInfo.iod = location.getIodType();
        gpsInfo.iodConfidence = location.getIodConfidence();
        // The flag is the opposite of the location service's dim state.
        gpsInfo.isPrecisionPosition = !InstalledLocationService.get().isLocationDim();
        try {
            // Network fixes build POI info lazily. Parking data, semantics, floor and POI id can
            // each create it, and it is sent only if at least one of them was present.
            if (location instanceof AmapLocationNetwork) {
                LocNetworkPoiInfo poiInfo = null;
                try {
                    // The instanceof test lets a missing attribute, or one of another type, skip
                    // the parking data quietly.
                    if (location.has("parkInfo") && location.getOptAttr("parkInfo") instanceof byte[]) {
                        byte[] parkBytes = (byte[]) location.getOptAttr("parkInfo");
                        // Decoded with the platform default charset, which is UTF-8 on Android.
                        String parkJson = new String(parkBytes);
                        if (!TextUtils.isEmpty(parkJson)) {
                            ItemResponse parkingData = JSON.parseObject(parkJson, ItemResponse.class);
                            if (parkingData != null) {
                                poiInfo = new LocNetworkPoiInfo();
                                poiInfo.parkingNum = (short) (parkingData.getItems() == null ? 0 : parkingData.getItems().size());
                                poiInfo.parkingAcc = (short) parkingData.getCode();
                                poiInfo.parkingInfoList = toParkingInfos(parkingData.getItems());
                            }
                        }
                    }
                } catch (Throwable t) {
                    LocationDebugLog.error("LocationReplayManager", t);
                }
                try {
                    String semantics = ((AmapLocationNetwork) location).getSemantics();
                    if (!TextUtils.isEmpty(semantics)) {
                        if (poiInfo == null) {
                            poiInfo = new LocNetworkPoiInfo();
                        }
                        poiInfo.semantic = semantics;
                    }
                } catch (Throwable t) {
                    LocationDebugLog.error("LocationReplayManager", t);
                }
                // The floor is turned into text by concatenation, whatever type getFloor returns.
                String floor = "" + location.getFloor();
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
                    // Stamped with the current elapsed clock, not the fix's own tick time.
                    poiInfo.ticktime = SystemClock.elapsedRealtime();
                    if (DebugConstant.DEBUG) {
                        LocationDebugLog.info("LocationReplayManager", "setNetworkPoiInfo:" + JSON.toJSONString(poiInfo));
                    }
                    LocManager.setNetworkPoiInfo(poiInfo);
                    // Only a parking response code of exactly 2000 rewrites the fix, to source 0,
                    // sub-source 768, speed 10.0 and angle 0.
                    if (poiInfo.parkingAcc == 2000) {
                        gpsInfo.sourtype = 0;
                        gpsInfo.subSourType = 768;
                        gpsInfo.speed = 10.0;
                        gpsInfo.angle = 0.0f;
                    }
                }
            } else if (!TextUtils.isEmpty(location.getSemantics()) || location.has("parkInfo")) {
                try {
                    LocNetworkPoiInfo poiInfo = new LocNetworkPoiInfo();
                    if (location.has("parkInfo")) {
                        // This cast has no type check. A parkInfo of another type throws
                        // ClassCastException, which the catch below logs, and no POI info is sent.
                        byte[] parkBytes = (byte[]) location.getOptAttr("parkInfo");
                        if (parkBytes != null) {
                            String parkJson = new String(parkBytes);
                            if (!TextUtils.isEmpty(parkJson)) {
                                ItemResponse parkingData = JSON.parseObject(parkJson, ItemResponse.class);
                                if (parkingData != null) {
                                    poiInfo.parkingNum = (short) (parkingData.getItems() == null ? 0 : parkingData.getItems().size());
                                    poiInfo.parkingAcc = (short) parkingData.getCode();
                                    poiInfo.parkingInfoList = toParkingInfos(parkingData.getItems());
                                }
                            }
                        }
                    }
                    // A location with semantics but no parking data sends POI info that holds only
                    // the semantic text and its tick time.
                    if (!TextUtils.isEmpty(location.getSemantics())) {
                        poiInfo.semantic = location.getSemantics();
                    }
                    poiInfo.ticktime = SystemClock.elapsedRealtime();
                    if (DebugConstant.DEBUG) {
                        LocationDebugLog.info("LocationReplayManager", "setNetworkPoiInfo:" + JSON.toJSONString(poiInfo));
                    }
                    LocManager.setNetworkPoiInfo(poiInfo);
                } catch (Throwable t) {
                    LocationDebugLog.error("LocationReplayManager", t);
                }
            }
            if ("agnss".equals(location.getProvider())) {
                LocSoftGnssAttachment attachment = new LocSoftGnssAttachment();
                // Cast through byte before widening, so counts above 127 wrap: 200 becomes -56.
                attachment.totalSatNum = (short) (byte) location.getOptAttrInt("satelliteCount", 0);
                // Each missing attribute gives -1, or 0 for softGnssType, as its default.
                attachment.validSatNumSpeed = (short) location.getOptAttrInt("satunms", -1);
                attachment.gpsSpeedAcc = location.getOptAttrDouble("chipSpeedConfidence", -1.0);
                attachment.ticktime = SystemClock.elapsedRealtime();
                attachment.softGnssType = (short) location.getOptAttrInt("softGnssType", 0);
                if (DebugConstant.DEBUG) {
                    LocationDebugLog.info("LocationReplayManager", "setSoftGnssAttachment:" + JSON.toJSONString(attachment));
                }
                LocManager.setSoftGnssAttachment(attachment);
            }
        } catch (Throwable t) {
            LocationDebugLog.error("LocationReplayManager", t);
        }
        LocManager.setGpsInfo(gpsInfo);
    }

    /**
     * Opens the file synchronously and returns false after calling onError if that fails. A null
     * callback must not be passed, because it is called directly here. On success it returns true
     * at once, while loading and replay continue on a new worker thread.
     */
    public final boolean startReplay(final File dbFile, final boolean repeat, ReplayCallback callback) {
        // Cleared first so that a cancel from an earlier replay does not stop this one.
        cancelled = false;
        this.callback = callback;
        // The same double-checked creation as getInstance, applied to the shared database manager.
        if (ReplayDBManager.instance == null) {
            synchronized (ReplayDBManager.class) {
                if (ReplayDBManager.instance == null) {
                    ReplayDBManager.instance = new ReplayDBManager();
                }
            }
        }
        ReplayDBManager dbManager = ReplayDBManager.instance;
        boolean openDb;
        try {
            // Opened read-only, and the handle is stored on the shared manager before the worker
            // calls loadRecords.
            dbManager.database = SQLiteDatabase.openDatabase(dbFile.getAbsolutePath(), null, SQLiteDatabase.OPEN_READONLY);
            openDb = true;
        } catch (Exception e) {
            ALLog.e("ReplayDBManager", e);
            LocationDebugLog.logCallerStack();
            openDb = false;
        }
        // An open failure never starts the threads, so handler keeps its previous value.
        if (!openDb) {
            callback.onError("信号回放失败，请尝试删除数据库文件内的索引、视图、触发器后再进行回放");
            return false;
        }
        // Started and wrapped in a Handler before the worker thread exists, so handler is set
        // before any GPS record is posted to it.
        HandlerThread thread = new HandlerThread("location_replay");
        thread.start();
        handler = new Handler(thread.getLooper());
        new Thread() {
            @Override
            public void run() {
                ArrayList allRecords;
                try {
                    if (ReplayDBManager.instance == null) {
                        synchronized (ReplayDBManager.class) {
                            if (ReplayDBManager.instance == null) {
                                ReplayDBManager.instance = new ReplayDBManager();
                            }
                        }
                    }
                    allRecords = ReplayDBManager.instance.loadRecords();
                } catch (SQLiteException e) {
                    ALLog.e("LocationReplayManager", e);
                    LocationDebugLog.logCallerStack();
                    if (LocationReplayManager.this.callback != null) {
                        LocationReplayManager.this.callback.onError("信号回放失败，请尝试删除数据库文件内的索引、视图、触发器后再进行回放");
                    }
                    return;
                }
                // Records are put in order of their local tick time before replay, because replayRecords takes the
                // first record as the time base.
                Collections.sort(allRecords, new Comparator<LocationSource>() {
                    @Override
                    public int compare(LocationSource left, LocationSource right) {
                        return Long.compare(left.endTime, right.endTime);
                    }
                });
                // Repeat mode replays the same sorted list until cancelled. The size check stops
                // an empty list from looping on its error forever. An empty list then gets a
                // single pass, which reports the error once.
                if (repeat && allRecords.size() > 0) {
                    while (!cancelled) {
                        replayRecords(allRecords);
                    }
                } else {
                    replayRecords(allRecords);
                }
            }
        }.start();
        return true;
    }

    /**
     * Plays one pass of sorted records in real time. Every record's time is taken relative to the
     * first record and added to clock values read at the start of the pass, so the records appear
     * to happen now. A record is dispatched only when its type string and its class both match.
     * Any other pairing is skipped silently.
     */
    public final void replayRecords(final ArrayList<LocationSource> allRecords) {
        if (allRecords.size() == 0) {
            if (LocationReplayManager.this.callback != null) {
                LocationReplayManager.this.callback.onError("回放数据为空");
            }
            return;
        }
        if (LocationReplayManager.this.callback != null) {
            LocationReplayManager.this.callback.onStart();
        }
        // Read once per pass, so all rebased times in a pass share these bases, and each repeat
        // pass moves forward to the new current time.
        long curUtcTime = System.currentTimeMillis();
        long curTickTime = SystemClock.elapsedRealtime();
        // Floors to a multiple of 40 ms, so 123457 becomes 123440.
        long curAlignedTickTime = curTickTime / 40 * 40;
        long startRecordTime;
        long startRecordElapsed;
        // NMA and DIN records are aligned by their elapsed time, so both bases use endTime. Other
        // records use startTime for timestamps and endTime for pacing.
        if (allRecords.get(0).recordType.equals("NMA") || allRecords.get(0).recordType.equals("DIN")) {
            //nema，din类型用elapsed对齐
            startRecordElapsed = allRecords.get(0).endTime;
            startRecordTime = startRecordElapsed;
        } else {
            startRecordTime = allRecords.get(0).startTime;
            startRecordElapsed = allRecords.get(0).endTime;
        }
        // The same 40 ms floor, so 1000023 becomes 1000000. A record starting at 1000523 then gets
        // tick time 1000523 - 1000000 + 123440 = 123963.
        long startRecordAlignedTime = startRecordTime / 40 * 40;
        long lastRecordElapsed = 0;
        long delayMillis = 0;
        for (LocationSource record : allRecords) {
            // Checked before each record. A cancelled pass still goes on to call onFinish below.
            if (cancelled) {
                break;
            }
            // The first record goes out at once. After that, each waits until its endTime offset
            // from the first record matches the real time since the pass began. With offset 300 ms
            // and 120 ms gone, it sleeps 180 ms.
            if (lastRecordElapsed > 0) {
                delayMillis = (record.endTime - startRecordElapsed) - (SystemClock.elapsedRealtime() - curTickTime);
            }
            // A zero or negative delay means playback is behind. Records then go out without
            // sleeping until playback catches up.
            if (delayMillis > 0) {
                try {
                    // An interrupt ends the sleep early and the record is sent at once.
                    Thread.sleep(delayMillis);
                } catch (InterruptedException e) {
                }
            }
            lastRecordElapsed = record.endTime;
            // A GPS record with a null location is skipped and nothing is posted.
            if ("GPS".equals(record.recordType) && record instanceof GpsLocationRecord) {
                GpsLocationRecord gpsLocationRecord = (GpsLocationRecord) record;
                AmapLocation location = gpsLocationRecord.location;
                if (location == null) {
                    continue;
                }
                // The location object is changed in place, so each repeat pass overwrites the
                // times left by the previous pass.
                location.setLocationUtcTime(record.startTime - startRecordAlignedTime + curUtcTime);
                // Stored in nanoseconds. sendLocation divides by 1,000,000 to get the aligned
                // milliseconds back.
                gpsLocationRecord.location.setLocationTickTime((record.startTime - startRecordAlignedTime + curAlignedTickTime) * 1000000L);
                // GPS fixes go to the replay HandlerThread through LocationUpdateRunnable, while the other records
                // below go to LocManager directly on this thread.
                handler.post(new LocationUpdateRunnable(LocationReplayManager.this, record));
            } else if ("CPS".equals(record.recordType) && record instanceof SensorRecord) {
                SensorRecord sensorRecord = (SensorRecord) record;
                // Like the other sensor branches, the time passed is the record's startTime
                // rebased onto the aligned tick clock.
                LocManager.setCompass(sensorRecord.values[0], (record.startTime - startRecordAlignedTime + curAlignedTickTime));
            } else if ("APR".equals(record.recordType) && record instanceof SensorRecord) {
                SensorRecord sensorRecord = (SensorRecord) record;
                LocManager.setPressure(sensorRecord.values[0], (record.startTime - startRecordAlignedTime + curAlignedTickTime));
            } else if ("GYR".equals(record.recordType) && record instanceof SensorRecord) {
                SensorRecord sensorRecord = (SensorRecord) record;
                // The stored values are passed out of storage order: value 0, then values 3 to 8,
                // then value 2, and value 1 last.
                LocManager.setGyro((int) sensorRecord.values[0], (float) sensorRecord.values[3], (float) sensorRecord.values[4], (float) sensorRecord.values[5], (float) sensorRecord.values[6], (float) sensorRecord.values[7], (float) sensorRecord.values[8], (float) sensorRecord.values[2], (int) sensorRecord.values[1], (record.startTime - startRecordAlignedTime + curAlignedTickTime));
            } else if ("GSI".equals(record.recordType) && record instanceof SensorRecord) {
                SensorRecord sensorRecord = (SensorRecord) record;
                // The order is value 0, then values 2 to 7, then value 1.
                LocManager.setGameRotation((int) sensorRecord.values[0], (float) sensorRecord.values[2], (float) sensorRecord.values[3], (float) sensorRecord.values[4], (float) sensorRecord.values[5], (float) sensorRecord.values[6], (float) sensorRecord.values[7], (int) sensorRecord.values[1], (record.startTime - startRecordAlignedTime + curAlignedTickTime));
            } else if ("A3D".equals(record.recordType) && record instanceof SensorRecord) {
                SensorRecord sensorRecord = (SensorRecord) record;
                // Same argument order as the rotation branch: value 0, values 2 to 7, then value
                // 1.
                LocManager.setAcce((int) sensorRecord.values[0], (float) sensorRecord.values[2], (float) sensorRecord.values[3], (float) sensorRecord.values[4], (float) sensorRecord.values[5], (float) sensorRecord.values[6], (float) sensorRecord.values[7], (int) sensorRecord.values[1], (record.startTime - startRecordAlignedTime + curAlignedTickTime));
            } else if ("MGC".equals(record.recordType) && record instanceof SensorRecord) {
                if (magnetic == null) {
                    // Decided once, from the first MGC record, and kept for the rest of the replay
                    // and across repeat loops. If that record's value 5 is -999, every MGC record
                    // is then sent with -999 in the last three values.
                    magnetic = ((SensorRecord) record).values[5] == -999 ? Boolean.FALSE : Boolean.TRUE;
                }
                // Auto-unboxing is safe here because magnetic was set just above when null.
                if (magnetic) {
                    SensorRecord sensorRecord = (SensorRecord) record;
                    LocManager.setMagnetic((int) sensorRecord.values[0], (int) sensorRecord.values[1], (float) sensorRecord.values[2], (float) sensorRecord.values[3], (float) sensorRecord.values[4], (float) sensorRecord.values[5], (float) sensorRecord.values[6], (float) sensorRecord.values[7], (record.startTime - startRecordAlignedTime + curAlignedTickTime));
                } else {
                    SensorRecord sensorRecord = (SensorRecord) record;
                    LocManager.setMagnetic((int) sensorRecord.values[0], (int) sensorRecord.values[1], (float) sensorRecord.values[2], (float) sensorRecord.values[3], (float) sensorRecord.values[4], (float) -999, (float) -999, (float) -999, (record.startTime - startRecordAlignedTime + curAlignedTickTime));
                }
            } else if ("ORT".equals(record.recordType) && record instanceof SensorRecord) {
                SensorRecord sensorRecord = (SensorRecord) record;
                int type = (int) sensorRecord.values[0];
                int accuracy = (int) sensorRecord.values[1];
                // toFloat turns any value that is not a Float, Double, Integer or Long into 0.0f.
                LocManager.setOrientation(type, accuracy, toFloat(sensorRecord.values[2]), toFloat(sensorRecord.values[3]), toFloat(sensorRecord.values[4]), (record.startTime - startRecordAlignedTime + curAlignedTickTime));
            } else if ("LIT".equals(record.recordType) && record instanceof SensorRecord) {
                SensorRecord sensorRecord = (SensorRecord) record;
                LocManager.setLight((int) sensorRecord.values[0], (int) sensorRecord.values[1], (record.startTime - startRecordAlignedTime + curAlignedTickTime));
            } else if ("OHR".equals(record.recordType) && record instanceof SensorRecord) {
                LocOverheadResultInfo locOverheadResultInfo = new LocOverheadResultInfo();
                SensorRecord sensorRecord = (SensorRecord) record;
                locOverheadResultInfo.overheadState = (int) sensorRecord.values[0];
                locOverheadResultInfo.confidence = (int) sensorRecord.values[1];
                // The overhead result gets the same aligned tick time as the sensor records.
                locOverheadResultInfo.tickTime = (record.startTime - startRecordAlignedTime + curAlignedTickTime);
                LocManager.setOverheadResultInfo(locOverheadResultInfo);
            } else if ("NMA".equals(record.recordType) && record instanceof NmeaRecord) {
                LocNemaInfo locNemaInfo = new LocNemaInfo();
                // Unlike the other branches, NMEA data uses endTime rebased onto wall-clock UTC,
                // with a local tick time of 0.
                locNemaInfo.localTickTime = 0;
                locNemaInfo.pNemaInfo = ((NmeaRecord) record).nmea;
                locNemaInfo.tickTime = record.endTime - startRecordElapsed + curUtcTime;
                LocManager.setLocNemaInfo(locNemaInfo);
            } else if ("GSV".equals(record.recordType) && record instanceof GsvSentence) {
                GsvSentence gsvSentence = (GsvSentence) record;
                // The reader keeps the system type in messageNumber and the satellite count in
                // totalMessages.
                int nType = gsvSentence.messageNumber;
                int nNum = gsvSentence.totalMessages;
                int[] nRPN = ReplayParser.parseIntArray(gsvSentence.prn);
                int[] nElevation = ReplayParser.parseIntArray(gsvSentence.elevation);
                int[] nAzimuth = ReplayParser.parseIntArray(gsvSentence.azimuth);
                int[] nSNR = ReplayParser.parseIntArray(gsvSentence.snr);
                LocGSVData locGSVData = new LocGSVData();
                locGSVData.nType = nType;
                locGSVData.nNum = nNum;
                locGSVData.nRPN = nRPN;
                locGSVData.nElevation = nElevation;
                locGSVData.nAzimuth = nAzimuth;
                locGSVData.nSNR = nSNR;
                // The time is rebased from startTime onto the aligned tick clock.
                locGSVData.ticktime = record.startTime - startRecordAlignedTime + curAlignedTickTime;
                LocManager.setGSVData(locGSVData);
            } else if ("SAT".equals(record.recordType) && record instanceof SatRecord) {
                SatRecord satRecord = (SatRecord) record;
                int[] svids = ReplayParser.parseIntArray(satRecord.svid);
                boolean[] usedInFix = ReplayParser.parseBooleanArray(satRecord.usedInFix);
                float[] snr = ReplayParser.parseFloatArray(satRecord.snr);
                float[] elevation = ReplayParser.parseFloatArray(satRecord.elevation);
                float[] azimuth = ReplayParser.parseFloatArray(satRecord.azimuth);
                int[] systemType = ReplayParser.parseIntArray(satRecord.systemType);
                boolean[] hasEphemeris = ReplayParser.parseBooleanArray(satRecord.hasEphemeris);
                boolean[] hasAlmanac = ReplayParser.parseBooleanArray(satRecord.hasAlmanac);
                boolean[] hasCarrierFrequencyHz = ReplayParser.parseBooleanArray(satRecord.hasCarrierFrequencyHz);
                float[] carrierFrequencyHz = ReplayParser.parseFloatArray(satRecord.carrierFrequencyHz);
                // Satellite data is sent only when at least one svid parses. The other arrays are
                // passed as they parse, without comparing their lengths to svids.
                if (svids != null && svids.length > 0) {
                    LocSatellites locSatellites = new LocSatellites(record.startTime - startRecordAlignedTime + curAlignedTickTime, svids.length);
                    locSatellites.svid = svids;
                    locSatellites.usedInFix = usedInFix;
                    locSatellites.snr = snr;
                    locSatellites.elevation = elevation;
                    locSatellites.azimuth = azimuth;
                    locSatellites.systemType = systemType;
                    locSatellites.hasEphemeris = hasEphemeris;
                    locSatellites.hasAlmanac = hasAlmanac;
                    locSatellites.hasCarrierFrequencyHz = hasCarrierFrequencyHz;
                    locSatellites.carrierFrequencyHz = carrierFrequencyHz;
                    LocManager.setSatellites(locSatellites);
                }
            } else if ("SH".equals(record.recordType) && record instanceof SignalRecord) {
                SignalRecord signalRecord = (SignalRecord) record;
                // This record's time is rebased onto wall-clock UTC, not the tick clock.
                LocManager.sendLocationGuarder(signalRecord.startTime - startRecordAlignedTime + curUtcTime, signalRecord.type, signalRecord.errorCode, signalRecord.satelliteCode, signalRecord.authorizationCode, signalRecord.statusCode);
            } else if ("BLT".equals(record.recordType) && record instanceof BltRecord) {
                LocBluetooth loc = new LocBluetooth();
                loc.tickTime = record.startTime - startRecordAlignedTime + curAlignedTickTime;
                BltRecord bltRecord = (BltRecord) record;
                // The count and array length come from the device list size, so an empty list
                // sends an empty array.
                loc.bluetoothListCnt = bltRecord.devices.size();
                loc.bluetoothList = new LocBluetoothObj[loc.bluetoothListCnt];
                for (int i = 0; i < loc.bluetoothListCnt; i++) {
                    BltDevice device = bltRecord.devices.get(i);
                    LocBluetoothObj obj = new LocBluetoothObj();
                    // Each device has its own recorded tick time, rebased both to wall-clock UTC
                    // and to the aligned tick clock.
                    obj.utcTime = device.tickTime - startRecordAlignedTime + curUtcTime;
                    obj.tickTime = device.tickTime - startRecordAlignedTime + curAlignedTickTime;
                    obj.name = device.name;
                    obj.type = device.type;
                    obj.id = device.id;
                    obj.rssi = device.rssi;
                    obj.isConnected = device.connected;
                    obj.hasPair = device.paired;
                    loc.bluetoothList[i] = obj;
                }
                LocManager.setBluetooth(loc);
            }
        }
        // Called after every pass that started, including one stopped early by cancellation.
        if (LocationReplayManager.this.callback != null) {
            LocationReplayManager.this.callback.onFinish();
        }
    }

}
