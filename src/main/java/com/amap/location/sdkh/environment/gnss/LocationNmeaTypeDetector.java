/*
 * Cross-checks GPS fixes against the latest NMEA GGA sentence and writes a subtype into the fix
 * from it. For devices outside the vendor check in updateInsState, an NMEA listener on the work
 * looper runs while fix accuracy is above 30 and stops otherwise. While listening, the fix quality
 * field sets the subtype, the satellite count and HDOP are filled from the sentence, and a record
 * is logged when the GGA position lies at least 100 from the fix. The feature is gated by a static
 * flag read from cloud config when the singleton is first built.
 */
package com.amap.location.sdkh.environment.gnss;

import com.amap.location.sdkh.base.LocationContext;
import com.amap.location.sdkh.base.common.CloudHelper;
import com.amap.location.sdkh.base.common.SystemHelper;
import com.amap.location.sdkh.base.tools.common.TextUtils;
import com.amap.location.sdkh.base.tools.geo.GeoUtils;
import com.amap.location.sdkh.base.tools.log.LogUtils;
import com.amap.location.sdkh.base.type.location.AmapLocation;

public class LocationNmeaTypeDetector {
    private static final String TAG = "LocationInsDetector";
    /**
     * Static and false until the private constructor overwrites it from cloud key enable, so
     * updateInsState does nothing before getInstance first runs.
     */
    private static boolean mEnable;
    private static Object sLock = new Object();
    private static volatile LocationNmeaTypeDetector sInstance;
    /**
     * Tracks whether mNmeaListener is registered, so start and stop call the GNSS manager only on
     * a real change.
     */
    private boolean mStart;
    private NmeaListener mNmeaListener = new NmeaListener();

    private LocationNmeaTypeDetector() {
        mEnable = CloudHelper.getInstance().getCloud().optBoolean("enable", mEnable);
    }

    /**
     * Keeps the latest GGA and RMC sentences; lastTime is set only from GGA, so the freshness
     * check ignores RMC arrivals.
     */
    public class NmeaListener implements AmapNmeaListener {
        public String lastGGA = "";
        public String lastGPRMC = "";
        private long lastTime;

        private NmeaListener() {
        }

        /**
         * Returns null when no GGA was seen or its timestamp differs from time by more than 1000.
         * In the standard GGA layout, fields 2 to 5 are latitude, hemisphere, longitude and
         * hemisphere, 6 is fix quality, 7 satellites in use and 8 HDOP.
         */
        public String[] getGGA(long time) {
            if (TextUtils.isEmpty(this.lastGGA) || Math.abs(time - this.lastTime) > 1000) {
                return null;
            }
            return lastGGA.split(",");
        }

        @Override
        public void onNmeaReceived(long Tim, String log) {
            if (TextUtils.isEmpty(log)) {
                return;
            }
            // Matching by substring accepts any talker prefix, such as GP or GN.
            if (log.contains("GGA")) {
                this.lastGGA = log;
                this.lastTime = Tim;
            }
            if (log.contains("RMC")) {
                this.lastGPRMC = log;
            }
        }
    }

    public static LocationNmeaTypeDetector getInstance() {
        if (sInstance == null) {
            synchronized (sLock) {
                if (sInstance == null) {
                    sInstance = new LocationNmeaTypeDetector();
                }
            }
        }
        return sInstance;
    }

    /**
     * Converts NMEA ddmm.mmmm form to decimal degrees: 3930.0 gives degree 39, minute 30, result
     * 39.5; an S or W hemisphere negates it.
     */
    private double gpsDmToDD(double latLng, String dir) {
        double degree = (double) ((int) (latLng / 100.0d));
        double minute = latLng - (degree * 100.0d);
        if ("S".equals(dir) || "W".equals(dir)) {
            return -(degree + (minute / 60.0d));
        }
        return degree + (minute / 60.0d);
    }

    /**
     * Registers on the work looper only when not already registered; stop mirrors this with
     * removeNmeaListener.
     */
    private void start() {
        if (!this.mStart) {
            LocationContext.getSignal().getGnss().addNmeaListener(this.mNmeaListener, LocationContext.getWorkLooper());
        }
        this.mStart = true;
    }

    public void stop() {
        if (this.mStart) {
            LocationContext.getSignal().getGnss().removeNmeaListener(this.mNmeaListener);
        }
        this.mStart = false;
    }

    public void updateInsState(AmapLocation location) {
        if (!mEnable || location == null) {
            return;
        }
        if (!"gps".equals(location.getProvider())) {
            return;
        }
        // Devices matching the vendor check get no subtype here. For others, accuracy of 30 or
        // better stops listening and leaves the fix untouched.
        if (!SystemHelper.isHuawei() && !SystemHelper.isHonor()) {
            if (location.getAccuracy() > 30.0f) {
                start();
            } else {
                stop();
            }
            if (this.mStart) {
                try {
                    String[] gga = this.mNmeaListener.getGGA(location.getLocationUtcTime());
                    // No fresh GGA, or fewer than 9 fields, marks the fix 771, which
                    // ForgeryLabeling flags as code 5 when accuracy is above 1000.
                    if (gga == null || gga.length < 9) {
                        location.setSubType(771);
                        return;
                    }
                    // Each field is parsed in its own try, so a blank or malformed field skips
                    // only that step. Fix quality 6 gives subtype 770 and 0 gives 769; other
                    // values leave the subtype as it was.
                    try {
                        int ins = Integer.parseInt(gga[6]);
                        if (ins == 6) {
                            location.setSubType(770);
                        } else if (ins == 0) {
                            location.setSubType(769);
                        }
                    } catch (Exception ignore) {
                    }
                    try {
                        // The GGA count is written only when the fix reports zero or fewer
                        // satellites.
                        int bds = Integer.parseInt(gga[7]);
                        if (location.getSatelliteCount() <= 0) {
                            location.setSatelliteCount(bds);
                        }
                    } catch (Exception ignore) {
                    }
                    try {
                        location.setHdop(Double.parseDouble(gga[8]));
                    } catch (Exception ignore) {
                    }
                    try {
                        // At a distance of 100 or more, the fix, both stored sentences and the
                        // distance to one decimal are passed as bytes to LogUtils.addData.
                        double dis = GeoUtils.distance(gpsDmToDD(Double.parseDouble(gga[2]), gga[3]), gpsDmToDD(Double.parseDouble(gga[4]), gga[5]), location.getLatitude(), location.getLongitude());
                        if (dis >= 100.0d) {
                            LogUtils.addData(100816, (TextUtils.getLocationLog(location) + "#" + this.mNmeaListener.lastGGA + "#" + this.mNmeaListener.lastGPRMC + "#" + String.format("%.1f", new Object[]{Double.valueOf(dis)})).getBytes());
                        }
                    } catch (Exception e) {
                        LogUtils.d(e);
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, e);
                }
            }
        }
    }
}
