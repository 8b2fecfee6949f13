/*
 * Bridges the platform LocationManager's GNSS feeds to the SDK's own listener interfaces: GPS and
 * passive location fixes, satellite status, NMEA sentences, raw measurements with clock data, and
 * navigation messages. A lazily built singleton creates one system-side listener or callback per
 * feed in its constructor, choosing the API 24 classes or the older GpsStatus ones by SDK level,
 * and reads its cloud settings once there. Each register or request method stores the caller's
 * listener in a field, then hands the prebuilt system object to LocationManager. System events are
 * converted by the trans helpers and forwarded only while the matching field is non-null.
 * Unregister and remove methods detach the system object but leave the stored listener field as it
 * was.
 */
package com.amap.location.sdkh.environment.gnss;

import android.Manifest;
import android.location.GnssClock;
import android.location.GnssMeasurement;
import android.location.GnssMeasurementRequest;
import android.location.GnssMeasurementsEvent;
import android.location.GnssNavigationMessage;
import android.location.GnssStatus;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.OnNmeaMessageListener;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.amap.location.sdkh.base.LocationContext;
import com.amap.location.sdkh.base.LocationGlobal;
import com.amap.location.sdkh.base.common.CloudHelper;
import com.amap.location.sdkh.base.common.SystemHelper;
import com.amap.location.sdkh.base.common.listener.AmapLocationListener;
import com.amap.location.sdkh.base.common.workthread.WorkLooper;
import com.amap.location.sdkh.base.tools.common.TextUtils;
import com.amap.location.sdkh.base.tools.log.LogUtils;
import com.amap.location.sdkh.base.tools.system.PermissionUtils;
import com.amap.location.sdkh.base.tools.system.ReflectUtils;
import com.amap.location.sdkh.base.tools.system.ThreadUtils;
import com.amap.location.sdkh.base.type.TypeConverter;
import com.amap.location.sdkh.base.type.gnss.AmapGnssClock;
import com.amap.location.sdkh.base.type.gnss.AmapGnssMeasurement;
import com.amap.location.sdkh.base.type.gnss.AmapGnssNavigation;
import com.amap.location.sdkh.base.type.gnss.AmapSatellite;
import com.amap.location.sdkh.base.type.location.AmapLocation;
import com.amap.location.sdkh.environment.device.dimloc.FakeHuaweiDimLocator;
import com.amap.location.sdkh.environment.device.dimloc.HuaweiDimLocator;
import com.amap.location.sdkh.environment.device.dimloc.VivoDimLocator;
import com.amap.location.sdkh.environment.device.dimloc.XiaomiDimLocator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Extends WorkLooper, whose getHandler() supplies the handler for NMEA, measurement and navigation
 * callbacks and for the posted device updates; satellite status instead uses a handler built from
 * LocationContext's work looper.
 */
public class GnssProvider extends WorkLooper implements IGnssManager {
    private static final String TAG = "sysgnssprd";

    /**
     * Receives converted GPS_PROVIDER fixes. It is set by requestGnssUpdates and read on every
     * system callback, so fixes that arrive while it is null are not delivered, and only the scene
     * log below still runs.
     */
    private AmapLocationListener mGnssLocationListener;
    /**
     * Receives passive-provider fixes and is set by requestPassiveUpdates; only fixes whose
     * provider is GPS are forwarded to it.
     */
    private AmapLocationListener mPassiveLocationListener;

    /**
     * True from a requestGnssUpdates call whose system request did not throw until the next
     * removeGnssUpdates that completes; isOnGnssRequest reports it.
     */
    private boolean mGpsOn = false;
    /**
     * The constructor creates only one of each old/API 24 pair, depending on the SDK level, so
     * each register method null-checks the one for the running level.
     */
    private GpsStatus.Listener mSystemGpsStatusCallback;
    private GnssStatus.Callback mSystemGnssStatusCallback;
    private GpsStatus.NmeaListener mSystemNmeaListener;
    private OnNmeaMessageListener mSystemNmeaMessageListener;
    private GnssMeasurementsEvent.Callback mSystemGnssMeasurementsEventCallback;
    private GnssNavigationMessage.Callback mSystemGnssNavigationMessageCallback;
    /**
     * Cloud value "timeAlign", read once in the constructor with the current 0 as default, and
     * passed to TypeConverter.transLocation for every converted fix.
     */
    private long mTimeAlignment;
    /**
     * Cloud value "sysrecscene". "#" logs every GPS fix, a "#"-delimited list logs fixes only in
     * the listed scenes, and an empty value switches to the throttled 20 s log instead.
     */
    private String mRecordGpsOnScene;

    /**
     * Caller listeners for the other feeds, each replaced by its register or add method; the
     * system callbacks null-check them before forwarding.
     */
    private AmapSatelliteStatusListener mSatelliteStatusListener;
    private AmapNmeaListener mNmeaListener;
    private AmapGnssMeasurementListener mGnssMeasurementListener;
    private AmapGnssNavigationListener mGnssNavigationListener;

    /**
     * Set through setFilterGps, but it drops GPS fixes only while LocationGlobal.DEBUG is true.
     */
    private boolean mFilterGps;

    /**
     * Substrings an NMEA sentence must contain to reach mNmeaListener; null lets every sentence
     * pass. Fixed in the constructor from cloud value "nmea_pass".
     */
    private final String[] mPassNmea;

    /**
     * Last GpsStatus on the pre-API 24 path. It is passed back into getGpsStatus so the system can
     * refill the same object, and it keeps its old value if that call throws SecurityException.
     */
    private GpsStatus mSystemCurrentGpsStatus;

    /**
     * True when cloud value "locExtras" equals 1, which is also the default; passed to
     * transLocation with every converted fix.
     */
    private final boolean mOpenExtras;

    /**
     * Receives the GPS_PROVIDER updates requested in requestGnssUpdates. Besides forwarding
     * converted fixes, it writes diagnostic log lines, either one per fix in selected scenes or at
     * most one per 20 s. getGnssUpdatesSystemListenerId exposes this object's identity.
     */
    private LocationListener mSystemGnssLocationListener = new LocationListener() {
        // record in 20s
        private long mLastReportTime = 0;

        // Reused for every scene log line and cleared with setLength(0) before each one, so no
        // text carries over between fixes.
        private StringBuilder mLogBuilder = new StringBuilder();

        @Override
        public void onLocationChanged(Location location) {
            // With mFilterGps set in a debug build, GPS fixes are swallowed here, before any
            // counting, conversion or logging.
            if (LocationGlobal.DEBUG && mFilterGps) {
                return;
            }
            // Fixes from any other provider are ignored entirely, counters and logs included.
            if (location != null && LocationManager.GPS_PROVIDER.equals(location.getProvider())) {
                LogUtils.addCount(102206);
                if (LocationGlobal.onDriveNavi()) {
                    LogUtils.addCount(102306);
                }
                // Stays null when no GPS listener is registered, and the logging below depends on
                // that: the scene log then leaves out the type, subtype and satellite-count
                // fields, and the throttled log writes nothing.
                AmapLocation amapLocation = null;
                if (mGnssLocationListener != null) {
                    // The passive listener below makes the same conversion call with the same
                    // fixed arguments, so fixes from both sources are converted alike.
                    amapLocation = TypeConverter.transLocation(location, LocationManager.GPS_PROVIDER, 0, -999, true, mOpenExtras, mTimeAlignment);
                    mGnssLocationListener.onLocationChanged(amapLocation);
                }
                if (!TextUtils.isEmpty(mRecordGpsOnScene)) {
                    // A scene must match with delimiters on both sides. With "#3#5#" and scene 5
                    // the test looks for "#5#" and matches, while scene 15 looks for "#15#" and
                    // does not. A value of exactly "#" matches every scene.
                    if (mRecordGpsOnScene.equals("#") || mRecordGpsOnScene.contains("#" + LocationGlobal.getScene() + "#")) {
                        // Each field is followed by "#", in this order: elapsed realtime, wall
                        // clock, fix time, longitude and latitude in millionths of a degree,
                        // accuracy, speed and bearing, then type, subtype and satellite count when
                        // a converted fix exists.
                        mLogBuilder.setLength(0);
                        mLogBuilder.append(SystemClock.elapsedRealtime()).append("#");
                        mLogBuilder.append(System.currentTimeMillis()).append("#");
                        mLogBuilder.append(location.getTime()).append("#");
                        // Scaling by 1e6 and casting truncates toward zero, so 116.3974289 becomes
                        // 116397428. This fits in an int because 180e6 is below 2^31.
                        mLogBuilder.append((int) (location.getLongitude() * 1e6)).append("#");
                        mLogBuilder.append((int) (location.getLatitude() * 1e6)).append("#");
                        mLogBuilder.append(location.getAccuracy()).append("#");
                        mLogBuilder.append(location.getSpeed()).append("#");
                        mLogBuilder.append(location.getBearing()).append("#");
                        if (amapLocation != null) {
                            mLogBuilder.append(amapLocation.getType()).append("#");
                            mLogBuilder.append(amapLocation.getSubType()).append("#");
                            mLogBuilder.append(amapLocation.getSatelliteCount()).append("#");
                        }
                        LogUtils.s(TAG, mLogBuilder.toString());
                    }
                } else {
                    // The mark moves only when a line is actually written. With the last line at
                    // 100000 ms, a fix at 115000 is skipped (15000 < 20000) and a fix at 120000 is
                    // logged and moves the mark to 120000. While no listener is registered,
                    // nothing is written and the mark stays put.
                    if (SystemClock.elapsedRealtime() - mLastReportTime >= 20 * 1000) {
                        if (amapLocation != null) {
                            LogUtils.s(TAG, "gps rec:" + TextUtils.getLocationBasicLog(amapLocation));
                            mLastReportTime = SystemClock.elapsedRealtime();
                        }
                    }
                }
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            // Status and provider enable/disable events are forwarded without the extras Bundle to
            // whatever GPS listener is registered, whatever their provider.
            if (mGnssLocationListener != null) {
                mGnssLocationListener.onStatusChanged(provider, status);
            }
        }

        @Override
        public void onProviderEnabled(String provider) {
            if (mGnssLocationListener != null) {
                mGnssLocationListener.onProviderEnabled(provider);
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
            if (mGnssLocationListener != null) {
                mGnssLocationListener.onProviderDisabled(provider);
            }
        }
    };

    /**
     * Listens to the passive provider. Only GPS-provider fixes are converted and forwarded,
     * without the counters, debug filter or logs of the GPS listener.
     */
    private LocationListener mSystemPassiveLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (location != null && LocationManager.GPS_PROVIDER.equals(location.getProvider())) {
                if (mPassiveLocationListener != null) {
                    AmapLocation amapLocation = TypeConverter.transLocation(location, LocationManager.GPS_PROVIDER, 0, -999, true, mOpenExtras, mTimeAlignment);
                    mPassiveLocationListener.onLocationChanged(amapLocation);
                }
            }
        }

        // Non-location events reach the passive listener for any provider, unlike fixes.
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            if (mPassiveLocationListener != null) {
                mPassiveLocationListener.onStatusChanged(provider, status);
            }
        }

        @Override
        public void onProviderEnabled(String provider) {
            if (mPassiveLocationListener != null) {
                mPassiveLocationListener.onProviderEnabled(provider);
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
            if (mPassiveLocationListener != null) {
                mPassiveLocationListener.onProviderDisabled(provider);
            }
        }
    };

    /**
     * The four hooks from here on are shared by the API 24 GnssStatus callback and the older
     * GpsStatus listener, so both paths reach mSatelliteStatusListener the same way. Each does
     * nothing while no listener is registered.
     */
    private void onAmapFirstFix(int ttffMillis) {
        if (mSatelliteStatusListener != null) {
            mSatelliteStatusListener.onFirstFix(ttffMillis);
        }
    }

    private void onAmapSatelliteStatusChanged(int gpsSatelliteNum, float cn0, List<AmapSatellite> amapSatellites) {
        if (mSatelliteStatusListener != null) {
            mSatelliteStatusListener.onSatelliteChanged(gpsSatelliteNum, cn0, amapSatellites);
        }
    }

    private void onAmapStarted() {
        if (mSatelliteStatusListener != null) {
            mSatelliteStatusListener.onStarted();
        }
    }

    private void onAmapStopped() {
        if (mSatelliteStatusListener != null) {
            mSatelliteStatusListener.onStopped();
        }
    }

    /**
     * A sentence is forwarded when no filter is set or when it contains any configured entry. The
     * break stops a sentence that matches several entries, such as "GGA" and "GG", from being
     * delivered twice. Matching uses contains, so "GSV" passes both "$GPGSV" and "$GLGSV".
     */
    private void onReceived(long timestamp, String nmea) {
        if (mNmeaListener != null) {
            if (mPassNmea == null) {
                mNmeaListener.onNmeaReceived(timestamp, nmea);
            } else {
                for (String nmeaPrefix : mPassNmea) {
                    if (nmea.contains(nmeaPrefix)) {
                        mNmeaListener.onNmeaReceived(timestamp, nmea);
                        break;
                    }
                }
            }
        }
    }


    /**
     * Copies a GnssClock into the SDK clock type. An optional field is copied only when its has*
     * check passes and the value is not the unset marker (NaN, Long.MIN_VALUE or
     * Integer.MIN_VALUE). Each copied field gets its own power-of-two setFlag value, so the flags
     * show which fields were filled. Below API 24, for null input, or after any Throwable, the
     * clock is returned with whatever was set so far.
     */
    private AmapGnssClock transClock(GnssClock gnssClock) {
        AmapGnssClock clock = new AmapGnssClock();

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && gnssClock != null) {

                clock.describeContents = gnssClock.describeContents();
                if (gnssClock.hasBiasNanos() && !Double.isNaN(gnssClock.getBiasNanos())) {
                    clock.setFlag(8);
                    clock.biasNanos = gnssClock.getBiasNanos();
                }
                if (gnssClock.hasBiasUncertaintyNanos() && !Double.isNaN(gnssClock.getBiasUncertaintyNanos())) {
                    clock.setFlag(16);
                    clock.biasUncertaintyNanos = gnssClock.getBiasUncertaintyNanos();
                }
                if (gnssClock.hasDriftNanosPerSecond() && !Double.isNaN(gnssClock.getDriftNanosPerSecond())) {
                    clock.setFlag(32);
                    clock.driftNanosPerSecond = gnssClock.getDriftNanosPerSecond();
                }
                if (gnssClock.hasDriftUncertaintyNanosPerSecond() && !Double.isNaN(gnssClock.getDriftUncertaintyNanosPerSecond())) {
                    clock.setFlag(64);
                    clock.driftUncertaintyNanosPerSecond = gnssClock.getDriftUncertaintyNanosPerSecond();
                }
                // The elapsed-realtime fields exist only from API 29, so this needs a level check
                // of its own inside the API 24 block.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                        gnssClock.hasElapsedRealtimeUncertaintyNanos() && !Double.isNaN(gnssClock.getElapsedRealtimeUncertaintyNanos())) {
                    clock.setFlag(256);
                    clock.elapsedRealtimeUncertaintyNanos = gnssClock.getElapsedRealtimeUncertaintyNanos();
                }
                // elapsedRealtimeNanos is a long, so it is guarded only by its has* check and
                // needs no NaN test.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                        gnssClock.hasElapsedRealtimeNanos()) {
                    clock.setFlag(128);
                    clock.elapsedRealtimeNanos = gnssClock.getElapsedRealtimeNanos();
                }
                if (gnssClock.hasFullBiasNanos() && gnssClock.getFullBiasNanos() != Long.MIN_VALUE) {
                    clock.setFlag(4);
                    clock.fullBiasNanos = gnssClock.getFullBiasNanos();
                }
                // The discontinuity count and timeNanos are copied unconditionally and get no
                // flag.
                clock.hardwareClockDiscontinuityCount = gnssClock.getHardwareClockDiscontinuityCount();
                if (gnssClock.hasLeapSecond() && gnssClock.getLeapSecond() != Integer.MIN_VALUE) {
                    clock.setFlag(1);
                    clock.leapSecond = gnssClock.getLeapSecond();
                }
                clock.timeNanos = gnssClock.getTimeNanos();
                if (gnssClock.hasTimeUncertaintyNanos() && !Double.isNaN(gnssClock.getTimeUncertaintyNanos())) {
                    clock.setFlag(2);
                    clock.timeUncertaintyNanos = gnssClock.getTimeUncertaintyNanos();
                }
            }
        } catch (Throwable e) {
            LogUtils.w(TAG, "", e);
        }

        return clock;
    }

    /**
     * Builds one SDK satellite per GnssStatus entry and reports them with the used-in-fix count
     * and the mean CN0 of the entries with positive CN0. For example, CN0 values 30, 40 and 0 give
     * a sum of 70 over 2 entries, so the mean is 35. With no positive CN0 the sum 0 is passed as
     * it is, which avoids 0/0. A status with zero satellites returns before the listener is
     * called.
     */
    private void transGnssSatellites(GnssStatus gnssStatus) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && gnssStatus != null) {
                int satelliteNum = gnssStatus.getSatelliteCount();
                if (satelliteNum == 0) {
                    return;
                }
                List<AmapSatellite> amapSatellites = new ArrayList<>();
                float cn0 = 0;
                int usedInFix = 0;
                int cn0Count = 0;
                for (int i = 0; i < satelliteNum; i++) {
                    float carrierFrequency = 0f;
                    boolean hasCarrierFrequency = false;
                    // Carrier frequency queries exist only from API 26; below that level each
                    // satellite reports no frequency and 0.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        hasCarrierFrequency = gnssStatus.hasCarrierFrequencyHz(i);
                        carrierFrequency = gnssStatus.getCarrierFrequencyHz(i);
                    }
                    AmapSatellite satellite = new AmapSatellite();
                    // Each satellite is stamped separately with the current elapsed realtime, so
                    // entries from one status can differ by the time the loop takes.
                    satellite.osTickMillis = SystemClock.elapsedRealtime();
                    satellite.systemType = gnssStatus.getConstellationType(i);
                    satellite.svid = gnssStatus.getSvid(i);
                    satellite.cn0 = gnssStatus.getCn0DbHz(i);
                    satellite.usedInFix = gnssStatus.usedInFix(i);
                    satellite.elevation = gnssStatus.getElevationDegrees(i);
                    satellite.azimuth = gnssStatus.getAzimuthDegrees(i);
                    satellite.hasEphemeris = gnssStatus.hasEphemerisData(i);
                    satellite.hasAlmanac = gnssStatus.hasAlmanacData(i);
                    satellite.hasCarrierFrequencyHz = hasCarrierFrequency;
                    satellite.carrierFrequencyHz = carrierFrequency;
                    amapSatellites.add(satellite);

                    // The count handed to the listener as gpsSatelliteNum is this used-in-fix
                    // count, not the size of the list.
                    if (gnssStatus.usedInFix(i)) {
                        usedInFix++;
                    }
                    if (gnssStatus.getCn0DbHz(i) > 0) {
                        cn0 += gnssStatus.getCn0DbHz(i);
                        cn0Count++;
                    }
                }

                onAmapSatelliteStatusChanged(usedInFix, cn0Count == 0 ? cn0 : cn0 / cn0Count, amapSatellites);
            }
        } catch (Exception e) {
            LogUtils.w(TAG, "", e);
        }
    }

    /**
     * Handles GpsStatus satellites with the same count and mean-SNR rules as transGnssSatellites.
     * Null entries are skipped, the constellation type is fixed at 0, osTickMillis is not set and
     * carrier frequency is always absent. An empty iterable still calls the listener, with 0 used,
     * 0 CN0 and an empty list.
     */
    private void transGpsStatellites(Iterable<GpsSatellite> gpsSatellites) {
        if (gpsSatellites == null) {
            return;
        }
        try {
            List<AmapSatellite> amapSatellites = new ArrayList<>();
            float cn0 = 0;
            int usedInFix = 0;
            int cn0Count = 0;
            for (GpsSatellite gpsSatellite : gpsSatellites) {
                if (gpsSatellite == null) {
                    continue;
                }
                AmapSatellite satellite = new AmapSatellite();
                satellite.systemType = 0;
                satellite.svid = gpsSatellite.getPrn();
                satellite.cn0 = gpsSatellite.getSnr();
                satellite.usedInFix = gpsSatellite.usedInFix();
                satellite.elevation = gpsSatellite.getElevation();
                satellite.azimuth = gpsSatellite.getAzimuth();
                satellite.hasEphemeris = gpsSatellite.hasEphemeris();
                satellite.hasAlmanac = gpsSatellite.hasAlmanac();
                satellite.hasCarrierFrequencyHz = false;
                satellite.carrierFrequencyHz = 0f;
                amapSatellites.add(satellite);

                if (gpsSatellite.usedInFix()) {
                    usedInFix++;
                }
                if (gpsSatellite.getSnr() > 0) {
                    cn0 += gpsSatellite.getSnr();
                    cn0Count++;
                }
            }

            onAmapSatelliteStatusChanged(usedInFix, cn0Count == 0 ? cn0 : cn0 / cn0Count, amapSatellites);
        } catch (Exception e) {
            LogUtils.w(TAG, "", e);
        }
    }

    /**
     * Converts each GnssMeasurement in iteration order. Fields guarded by has* plus a NaN or
     * MIN_VALUE check get their own power-of-two flag; the rest are copied unconditionally or only
     * when they differ from Double.MIN_VALUE, and otherwise keep their default. The catch sits
     * outside the loop, so a Throwable midway returns the entries converted up to that point.
     * Below API 24 or for null input the list is empty.
     */
    private List<AmapGnssMeasurement> transMeasurement(Collection<GnssMeasurement> gnssMeasurements) {
        List<AmapGnssMeasurement> amapGnssMeasurementList = new ArrayList<>();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && gnssMeasurements != null) {
                for (GnssMeasurement gnssMeasurement : gnssMeasurements) {
                    AmapGnssMeasurement amapGnssMeasurement = new AmapGnssMeasurement();


                    amapGnssMeasurement.describeContents = gnssMeasurement.describeContents();
                    if (gnssMeasurement.getAccumulatedDeltaRangeMeters() != Double.MIN_VALUE) {
                        amapGnssMeasurement.accumulatedDeltaRangeMeters = gnssMeasurement.getAccumulatedDeltaRangeMeters();
                    }
                    amapGnssMeasurement.accumulatedDeltaRangeState = gnssMeasurement.getAccumulatedDeltaRangeState();
                    if (gnssMeasurement.getAccumulatedDeltaRangeUncertaintyMeters() != Double.MIN_VALUE) {
                        amapGnssMeasurement.accumulatedDeltaRangeUncertaintyMeters = gnssMeasurement.getAccumulatedDeltaRangeUncertaintyMeters();
                    }
                    // The gain level needs API 26 and the code type below needs API 29, both
                    // checked inside the API 24 block.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && gnssMeasurement.hasAutomaticGainControlLevelDb() && !Double.isNaN(gnssMeasurement.getAutomaticGainControlLevelDb())) {
                        amapGnssMeasurement.setFlag(8192);
                        amapGnssMeasurement.automaticGainControlLevelDb = gnssMeasurement.getAutomaticGainControlLevelDb();
                    }
                    if (gnssMeasurement.hasCarrierFrequencyHz() && !Float.isNaN(gnssMeasurement.getCarrierFrequencyHz())) {
                        amapGnssMeasurement.setFlag(512);
                        amapGnssMeasurement.carrierFrequencyHz = gnssMeasurement.getCarrierFrequencyHz();
                    }
                    if (gnssMeasurement.hasCarrierCycles() && gnssMeasurement.getCarrierCycles() != Long.MIN_VALUE) {
                        amapGnssMeasurement.setFlag(1024);
                        amapGnssMeasurement.carrierCycles = gnssMeasurement.getCarrierCycles();
                    }
                    if (gnssMeasurement.hasCarrierPhase() && !Double.isNaN(gnssMeasurement.getCarrierPhase())) {
                        amapGnssMeasurement.setFlag(2048);
                        amapGnssMeasurement.carrierPhase = gnssMeasurement.getCarrierPhase();
                    }
                    if (gnssMeasurement.hasCarrierPhaseUncertainty() && !Double.isNaN(gnssMeasurement.getCarrierPhaseUncertainty())) {
                        amapGnssMeasurement.setFlag(4096);
                        amapGnssMeasurement.carrierPhaseUncertainty = gnssMeasurement.getCarrierPhaseUncertainty();
                    }
                    if (gnssMeasurement.getCn0DbHz() != Double.MIN_VALUE) {
                        amapGnssMeasurement.cn0DbHz = gnssMeasurement.getCn0DbHz();
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && gnssMeasurement.hasCodeType()) {
                        amapGnssMeasurement.setFlag(16384);
                        // A code type of "UNKNOWN" is stored as "0"; any other string is stored as
                        // returned.
                        amapGnssMeasurement.codeType = "UNKNOWN".equals(gnssMeasurement.getCodeType()) ? "0" : gnssMeasurement.getCodeType();
                    }
                    amapGnssMeasurement.constellationType = gnssMeasurement.getConstellationType();
                    amapGnssMeasurement.multipathIndicator = gnssMeasurement.getMultipathIndicator();
                    if (gnssMeasurement.getPseudorangeRateMetersPerSecond() != Double.MIN_VALUE) {
                        amapGnssMeasurement.pseudorangeRateMetersPerSecond = gnssMeasurement.getPseudorangeRateMetersPerSecond();
                    }
                    if (gnssMeasurement.getPseudorangeRateUncertaintyMetersPerSecond() != Double.MIN_VALUE) {
                        amapGnssMeasurement.pseudorangeRateUncertaintyMetersPerSecond = gnssMeasurement.getPseudorangeRateUncertaintyMetersPerSecond();
                    }
                    amapGnssMeasurement.receivedSvTimeNanos = gnssMeasurement.getReceivedSvTimeNanos();
                    amapGnssMeasurement.receivedSvTimeUncertaintyNanos = gnssMeasurement.getReceivedSvTimeUncertaintyNanos();
                    if (gnssMeasurement.hasSnrInDb() && !Double.isNaN(gnssMeasurement.getSnrInDb())) {
                        amapGnssMeasurement.setFlag(1);
                        amapGnssMeasurement.snrInDb = gnssMeasurement.getSnrInDb();
                    }
                    amapGnssMeasurement.state = gnssMeasurement.getState();
                    amapGnssMeasurement.svid = gnssMeasurement.getSvid();
                    amapGnssMeasurement.timeOffsetNanos = gnssMeasurement.getTimeOffsetNanos();

                    amapGnssMeasurementList.add(amapGnssMeasurement);
                }
            }
        } catch (Throwable e) {
            LogUtils.w(TAG, "", e);
        }

        return amapGnssMeasurementList;
    }

    /**
     * Copies the navigation message fields only from API 24 on. Otherwise, for null input, or
     * after a Throwable, the object keeps whatever fields were already set.
     */
    private AmapGnssNavigation transNavigation(GnssNavigationMessage gnssNavigation) {
        AmapGnssNavigation amapGnssNavigation = new AmapGnssNavigation();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && gnssNavigation != null) {
                amapGnssNavigation.data = gnssNavigation.getData();
                amapGnssNavigation.messageId = gnssNavigation.getMessageId();
                amapGnssNavigation.status = gnssNavigation.getStatus();
                amapGnssNavigation.submessageId = gnssNavigation.getSubmessageId();
                amapGnssNavigation.svid = gnssNavigation.getSvid();
                amapGnssNavigation.type = gnssNavigation.getType();
            }
        } catch (Throwable e) {
            LogUtils.w(TAG, "", e);
        }
        return amapGnssNavigation;
    }


    /**
     * Private because the only instance comes from SInstanceHolder. Builds the system-side objects
     * once for the running SDK level and reads the cloud settings; none of them is read again, so
     * a later cloud change is not seen by this instance.
     */
    private GnssProvider() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mSystemGnssStatusCallback = new GnssStatus.Callback() {
                @Override
                public void onFirstFix(int ttffMillis) {
                    onAmapFirstFix(ttffMillis);
                }

                @Override
                public void onSatelliteStatusChanged(GnssStatus status) {
                    transGnssSatellites(status);
                }

                @Override
                public void onStarted() {
                    onAmapStarted();
                }

                @Override
                public void onStopped() {
                    onAmapStopped();
                }
            };
        } else {
            // Below API 24, one listener decodes event codes. First-fix and satellite events fetch
            // the current GpsStatus before reporting, and any other code is ignored.
            mSystemGpsStatusCallback = new GpsStatus.Listener() {
                @Override
                public void onGpsStatusChanged(int event) {
                    if (event == GpsStatus.GPS_EVENT_STARTED) {
                        onAmapStarted();
                    } else if (event == GpsStatus.GPS_EVENT_STOPPED) {
                        onAmapStopped();
                    } else if (event == GpsStatus.GPS_EVENT_FIRST_FIX) {
                        try {
                            // If this throws, the status from the previous successful call, or
                            // none, is used below.
                            mSystemCurrentGpsStatus = SystemHelper.getLocaitionManager().getGpsStatus(mSystemCurrentGpsStatus);
                        } catch (SecurityException e) {
                            LogUtils.w(TAG, "", e);
                        }
                        if (mSystemCurrentGpsStatus != null) {
                            onAmapFirstFix(mSystemCurrentGpsStatus.getTimeToFirstFix());
                        }
                    } else if (event == GpsStatus.GPS_EVENT_SATELLITE_STATUS) {
                        try {
                            mSystemCurrentGpsStatus = SystemHelper.getLocaitionManager().getGpsStatus(mSystemCurrentGpsStatus);
                        } catch (SecurityException e) {
                            LogUtils.w(TAG, "", e);
                        }
                        if (mSystemCurrentGpsStatus != null) {
                            transGpsStatellites(mSystemCurrentGpsStatus.getSatellites());
                        }
                    }
                }
            };
        }

        // On API 24 and up, OnNmeaMessageListener passes its arguments as (message, timestamp);
        // both paths call onReceived with the timestamp first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mSystemNmeaMessageListener = new OnNmeaMessageListener() {
                @Override
                public void onNmeaMessage(String message, long timestamp) {
                    onReceived(timestamp, message);
                }
            };
        } else {
            mSystemNmeaListener = new GpsStatus.NmeaListener() {
                @Override
                public void onNmeaReceived(long timestamp, String nmea) {
                    onReceived(timestamp, nmea);
                }
            };
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Measurements and clock are converted together for each event, and nothing is
            // converted while no listener is registered.
            mSystemGnssMeasurementsEventCallback = new GnssMeasurementsEvent.Callback() {

                @Override
                public void onGnssMeasurementsReceived(GnssMeasurementsEvent eventArgs) {
                    if (eventArgs != null && mGnssMeasurementListener != null) {
                        List<AmapGnssMeasurement> amapGnssMeasurements = transMeasurement(eventArgs.getMeasurements());
                        AmapGnssClock amapGnssClock = transClock(eventArgs.getClock());
                        mGnssMeasurementListener.onGnssMeasurementsReceived(amapGnssMeasurements, amapGnssClock);
                    }
                }

                @Override
                public void onStatusChanged(int status) {
                    if (mGnssMeasurementListener != null) {
                        mGnssMeasurementListener.onStatusChanged(status);
                    }
                }
            };
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mSystemGnssNavigationMessageCallback = new GnssNavigationMessage.Callback() {
                @Override
                public void onGnssNavigationMessageReceived(GnssNavigationMessage event) {
                    if (event != null && mGnssNavigationListener != null) {
                        AmapGnssNavigation amapGnssNavigation = transNavigation(event);
                        mGnssNavigationListener.onGnssNavigationMessageReceived(amapGnssNavigation);
                    }
                }

                @Override
                public void onStatusChanged(int status) {
                    if (mGnssNavigationListener != null) {
                        mGnssNavigationListener.onStatusChanged(status);
                    }
                }
            };
        }

        mTimeAlignment = CloudHelper.getInstance().getCloud("timeAlign", mTimeAlignment);
        mRecordGpsOnScene = CloudHelper.getInstance().getCloud("sysrecscene", "");

        // Any cloud value other than 1 turns extras off.
        mOpenExtras = CloudHelper.getInstance().getCloud("locExtras", 1) == 1;

        // Filter examples: "#" lets everything pass (null), "GGA#RMC" splits into {"GGA","RMC"},
        // and an empty value falls back to GSV, GGA and RMC.
        String nmeaPass = CloudHelper.getInstance().getCloud("nmea_pass", "");
        if ("#".equals(nmeaPass)) {
            mPassNmea = null;
        } else if (!TextUtils.isEmpty(nmeaPass)) {
            mPassNmea = nmeaPass.split("#");
        } else {
            mPassNmea = new String[]{"GSV","GGA","RMC"};
        }

    }

    /**
     * Holder idiom: the JVM initializes this class, and with it the instance, on the first
     * getInstance call, exactly once and under class-initialization locking.
     */
    public static final class SInstanceHolder {
        public static final GnssProvider sInstance = new GnssProvider();

        private SInstanceHolder() {
        }
    }

    public static GnssProvider getInstance() {
        return SInstanceHolder.sInstance;
    }

    /**
     * gps卫星状态
     */
    @Override
    public boolean registerSatelliteStatusCallback(final AmapSatelliteStatusListener satelliteStatusListener, Looper looper) {
        // Needs fine location. The listener is stored before registration, so it is replaced even
        // if the system call fails. The return is the platform result, or false on exception. On
        // API 24 and up, events arrive on a handler built from LocationContext's work looper.
        if (!PermissionUtils.checkPermission(LocationContext.getContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            LogUtils.w(TAG, "registerSatelliteStatusCallback: no loc permission");
            return false;
        }

        mSatelliteStatusListener = satelliteStatusListener;
        boolean result = false;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (mSystemGnssStatusCallback != null) {
                    result = SystemHelper.getLocaitionManager().registerGnssStatusCallback(mSystemGnssStatusCallback, new Handler(ThreadUtils.getNotNullLooper(LocationContext.getWorkLooper())));
                }
            } else {
                if (mSystemGpsStatusCallback != null) {
                    result = SystemHelper.getLocaitionManager().addGpsStatusListener(mSystemGpsStatusCallback);
                }
            }
        } catch (Exception e) {
            LogUtils.w(TAG, "", e);
        }
        return result;
    }

    @Override
    public boolean unregisterSatelliteStatusCallback(AmapSatelliteStatusListener satelliteStatusListener) {
        // Removes the system object for the running level. A failure is only logged and true is
        // returned regardless; mSatelliteStatusListener keeps its value.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (mSystemGnssStatusCallback != null) {
                    SystemHelper.getLocaitionManager().unregisterGnssStatusCallback(mSystemGnssStatusCallback);
                }
            } else {
                if (mSystemGpsStatusCallback != null) {
                    SystemHelper.getLocaitionManager().removeGpsStatusListener(mSystemGpsStatusCallback);
                }
            }

        } catch (Exception e) {
            LogUtils.w(TAG, "", e);
        }
        return true;
    }

    /**
     * 获取GPS原始数据
     */
    @Override
    public boolean addNmeaListener(AmapNmeaListener amapNmeaListener, Looper looper) {
        // Needs fine location. On API 24 and up, the OnNmeaMessageListener is added with this
        // object's handler and the platform result is returned. Older levels call addNmeaListener
        // by name through ReflectUtils and report true whenever no exception escapes.
        if (!PermissionUtils.checkPermission(LocationContext.getContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            LogUtils.w(TAG, "addNmeaListener: no loc permission");
            return false;
        }
        mNmeaListener = amapNmeaListener;

        boolean result = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (mSystemNmeaMessageListener != null) {
                try {
                    result = SystemHelper.getLocaitionManager().addNmeaListener(mSystemNmeaMessageListener, getHandler());
                } catch (Exception e) {
                    LogUtils.w(TAG, "", e);
                }
            }
        } else {
            if (mSystemNmeaListener != null) {
                try {
                    ReflectUtils.invokeMethod(SystemHelper.getLocaitionManager(), "addNmeaListener", mSystemNmeaListener);
                    result = true;
                } catch (Exception e) {
                    LogUtils.w(TAG, "", e);
                }
            }
        }
        return result;
    }

    @Override
    public boolean removeNmeaListener(AmapNmeaListener amapNmeaListener) {
        // Mirrors addNmeaListener, including the reflective path below API 24, and always returns
        // true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (mSystemNmeaMessageListener != null) {
                try {
                    SystemHelper.getLocaitionManager().removeNmeaListener(mSystemNmeaMessageListener);
                } catch (Exception e) {
                    LogUtils.w(TAG, "", e);
                }
            }
        } else {
            if (mSystemNmeaListener != null) {
                try {
                    ReflectUtils.invokeMethod(SystemHelper.getLocaitionManager(), "removeNmeaListener", mSystemNmeaListener);
                } catch (Exception e) {
                    LogUtils.w(TAG, "", e);
                }
            }
        }
        return true;
    }

    @Override
    public boolean registerGnssMeasurementsCallback(AmapGnssMeasurementListener gnssMeasurementListener, Looper looper) {
        // Needs fine location. The listener field is set even when registration is skipped by the
        // level check or fails.
        if (!PermissionUtils.checkPermission(LocationContext.getContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            LogUtils.w(TAG, "registerGnssMeasurementsCallback: no loc permission");
            return false;
        }
        mGnssMeasurementListener = gnssMeasurementListener;

        boolean result = false;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N && mSystemGnssMeasurementsEventCallback != null) {
            try {
                // On API 31 and up, with cloud flag "gnss_full_tracking" (default false), a
                // full-tracking request is registered and callbacks run on ThreadUtils' executor.
                // Otherwise they run on this object's handler.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && CloudHelper.getInstance().getCloud("gnss_full_tracking", false)) {
                    GnssMeasurementRequest.Builder builder = new GnssMeasurementRequest.Builder();
                    builder.setFullTracking(true);
                    result = SystemHelper.getLocaitionManager()
                            .registerGnssMeasurementsCallback(builder.build(), ThreadUtils.getExector(),
                                    mSystemGnssMeasurementsEventCallback);
                    LogUtils.i(TAG, "gnss_full_tracking:" + result);
                } else {
                    result = SystemHelper.getLocaitionManager().registerGnssMeasurementsCallback(mSystemGnssMeasurementsEventCallback, getHandler());
                }
            } catch (Exception e) {
                LogUtils.w(TAG, "", e);
            }
        }
        return result;
    }

    @Override
    public boolean unregisterGnssMeasurementsCallback(AmapGnssMeasurementListener gnssMeasurementListener) {
        // Uses the same level check as registration and returns true even when that check skips
        // the call.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N && mSystemGnssMeasurementsEventCallback != null) {
            try {
                SystemHelper.getLocaitionManager().unregisterGnssMeasurementsCallback(mSystemGnssMeasurementsEventCallback);
            } catch (Exception e) {
                LogUtils.w(TAG, "", e);
            }
        }
        return true;
    }

    @Override
    public boolean registerGnssNavigationMessageCallback(AmapGnssNavigationListener gnssNavigationListener, Looper looper) {
        if (!PermissionUtils.checkPermission(LocationContext.getContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            LogUtils.w(TAG, "registerGnssNavigationMessageCallback: no loc permission");
            return false;
        }

        // Same pattern as measurements: the listener is stored first, then registration uses this
        // object's handler, with false on failure.
        mGnssNavigationListener = gnssNavigationListener;

        boolean result = false;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N && mSystemGnssNavigationMessageCallback != null) {
            try {
                result = SystemHelper.getLocaitionManager().registerGnssNavigationMessageCallback(mSystemGnssNavigationMessageCallback, getHandler());
            } catch (Exception e) {
                LogUtils.w(TAG, "", e);
            }
        }
        return result;
    }

    @Override
    public boolean unregisterGnssNavigationMessageCallback(AmapGnssNavigationListener gnssNavigationListener) {
        // Always returns true; an exception from the system is only logged.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N && mSystemGnssNavigationMessageCallback != null) {
            try {
                SystemHelper.getLocaitionManager().unregisterGnssNavigationMessageCallback(mSystemGnssNavigationMessageCallback);
            } catch (Exception e) {
                LogUtils.w(TAG, "", e);
            }
        }
        return true;
    }

    @Override
    public boolean requestPassiveUpdates(AmapLocationListener amapLocationListener, Looper looperice) {
        // Passive and GPS requests accept either fine or coarse location, unlike the status, NMEA,
        // measurement and navigation feeds, which need fine.
        if (!PermissionUtils.checkPermission(LocationContext.getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                && !PermissionUtils.checkPermission(LocationContext.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
            LogUtils.w(TAG, "requestPassiveUpdates: no loc permission");
            return false;
        }

        mPassiveLocationListener = amapLocationListener;
        try {
            // Minimum time and distance come from the caller's listener, and the looper goes
            // through ThreadUtils.getNotNullLooper first. A null listener throws here and is
            // caught, so false is returned after the field was already set to null.
            SystemHelper.getLocaitionManager().requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, amapLocationListener.getMinTime(), (float) amapLocationListener.getMinDistance(), mSystemPassiveLocationListener, ThreadUtils.getNotNullLooper(looperice));
            LogUtils.s(TAG, "110144-1");
        } catch (Exception e) {
            LogUtils.w(TAG, "", e);
            return false;
        }
        return true;
    }

    @Override
    public boolean removePassiveUpdates(AmapLocationListener amapLocationListener) {
        try {
            // Returns false only if removal throws.
            SystemHelper.getLocaitionManager().removeUpdates(mSystemPassiveLocationListener);
            LogUtils.s(TAG, "110144-2");
        } catch (Exception e) {
            LogUtils.w(TAG, "", e);
            return false;
        }
        return true;
    }

    @Override
    public boolean requestGnssUpdates(AmapLocationListener amapLocationListener, Looper looper) {
        if (!PermissionUtils.checkPermission(LocationContext.getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                && !PermissionUtils.checkPermission(LocationContext.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
            LogUtils.w(TAG, "requestGnssUpdates: no loc permission");
            return false;
        }

        mGnssLocationListener = amapLocationListener;
        try {
            // mGpsOn is set only after the request call returns, so if it throws the flag is left
            // unchanged and false is returned.
            SystemHelper.getLocaitionManager().requestLocationUpdates(LocationManager.GPS_PROVIDER, amapLocationListener.getMinTime(), (float) amapLocationListener.getMinDistance(), mSystemGnssLocationListener, ThreadUtils.getNotNullLooper(looper));
            LogUtils.s(TAG, "system gps request:"
                    + amapLocationListener.getMinTime()
                    + "," + amapLocationListener.getMinDistance());
            mGpsOn = true;
        } catch (Exception e) {
            LogUtils.w(TAG, "system gps request error", e);
            return false;
        }
        return true;
    }

    @Override
    public boolean removeGnssUpdates(AmapLocationListener amapLocationListener) {
        try {
            SystemHelper.getLocaitionManager().removeUpdates(mSystemGnssLocationListener);
            LogUtils.s(TAG, "system gps remove:"
                    + amapLocationListener.getMinTime()
                    + "," + amapLocationListener.getMinDistance());
            // Cleared only when both removal and the log line above complete without throwing.
            mGpsOn = false;
        } catch (Exception e) {
            LogUtils.w(TAG, "system gps remove error", e);
            return false;
        }
        return true;
    }

    /**
     * 系统gps请求是否开启，由外部调用请求和结束时更新
     */
    @Override
    public boolean isOnGnssRequest() {
        return mGpsOn;
    }

    @Override
    public void onListenChanged() {
        // The checks run in order. At most one device-specific update is posted to this object's
        // handler: the first whose device check and enable check both pass. Nothing is posted when
        // none matches.
        if (SystemHelper.isXiaomi() && XiaomiDimLocator.isEnable()) {
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    XiaomiDimLocator.update();
                }
            });
        } else if (SystemHelper.isVivo() && VivoDimLocator.isEnable()) {
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    VivoDimLocator.update();
                }
            });
        } else if (SystemHelper.isHuawei() && HuaweiDimLocator.isEnable()) {
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    HuaweiDimLocator.update();
                }
            });
        } else if (FakeHuaweiDimLocator.isFakeHuawei() && FakeHuaweiDimLocator.isEnable()) {
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    FakeHuaweiDimLocator.update();
                }
            });
        }
    }

    @Override
    public String getGnssUpdatesSystemListenerId() {
        // Joins the class name and the identity hash in decimal, so a hash of 12345 gives the
        // class name followed by "@12345". The field is never reassigned in this class, so the id
        // stays the same for the life of the instance.
        return mSystemGnssLocationListener.getClass().getName() + "@"
                + System.identityHashCode(mSystemGnssLocationListener);
    }

    @Override
    public int getGnssUpdatesSystemListenerIdentityHashCode() {
        // The same identity hash that getGnssUpdatesSystemListenerId puts after "@".
        return System.identityHashCode(mSystemGnssLocationListener);
    }

    @Override
    public void resetGnssRequest() {

    }

    @Override
    public boolean isGnssEnable() {
        try {
            // Any exception from the query gives false.
            return SystemHelper.getLocaitionManager().isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
            LogUtils.d(e);
        }
        return false;
    }

    @Override
    public boolean isNetworkLocationBySystemEnable() {
        try {
            // As with GPS, any exception from the query gives false.
            return SystemHelper.getLocaitionManager().isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception e) {
            LogUtils.d(e);
        }

        return false;
    }

    @Override
    public List<AmapSatellite> getAmapSatellites() {
        return null;
    }

    @Override
    public Object[] getAmapMeasurements() {
        return null;
    }

    @Override
    public int getCn0Count(int cn0, int firstFixTimeLimitMillis) {
        return 0;
    }

    @Override
    public void setFilterGps(boolean filter) {
        mFilterGps = filter;
        LogUtils.d(TAG, "filter gps:" + mFilterGps);
    }
}
