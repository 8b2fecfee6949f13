/*
 * Bridges a native GNSS library, loaded as amsgnss when the class initializes, to Java. The static
 * native methods push data into it: ephemeris, fixes, raw measurements and clock, RTCM and
 * differential data, sensor samples and scene type. The static on* methods hand its location,
 * status, data-record and log output back to Java. A single listener, stored by
 * setAmapLocationListener, receives the results. Locations go to any listener, while status and
 * data-record feedback reach a GnssSoftLocator only through its LocationForwarder.
 */
package com.amap.ams.jni.gnss;

import com.amap.api.services.support.DiffDataFeedbackTask;
import com.amap.api.services.support.DiffGnssFeedbackTask;
import com.amap.api.services.support.GnssSoftLocator;
import com.amap.location.sdkh.base.type.gnss.AmapGnssClock;
import com.amap.location.sdkh.base.type.gnss.AmapGnssMeasurement;
import com.amap.location.sdkh.base.type.location.AmapLocation;
import com.amap.location.support.log.ALLog;
import com.amap.location.sdkh.base.common.listener.AmapLocationListener;

public class NativeGnssLocator {
    private static final String TAG = "NativeGnssJni";
    /**
     * There is one listener for the whole process, and each setAmapLocationListener call replaces
     * the previous one.
     */
    private static AmapLocationListener sAmapLocationListener;

    static {
        // Because loading happens in the static initializer, the first use of any member, native
        // or not, needs the library to be present. If it is missing, class initialization fails
        // with UnsatisfiedLinkError.
        System.loadLibrary("amsgnss");
    }

    public NativeGnssLocator() {
    }

    public static native int init(String deviceDesignation, String abilityJsonPath);

    public static native int destory();

    public static native int start();

    public static native int stop();

    public static native int updateEphemeris(String ephData);

    public static native void sendGnssLocation(long tickTime, long UtcTime, double latitude, double longitude, double altitude, float speed, float bearing, float horizontalAccuracyMeters, float verticalAccuracyMeters, float speedAccuracyMps, float bearingAccuracyDegrees);

    public static native void sendRawMeasurement(AmapGnssMeasurement[] gnssMeasurements, AmapGnssClock gnssClock, long tickTime);

    public static native void sendRtcmRgm(byte[] data, int length);

    public static native void sendSensor(int sensorType, float f1, float f2, float f3, long tickTime);

    public static native void sendDiffData(int type, byte[] data, int length, String hostname);

    public static native void sendRCscene(int type);

    public static void onStatusChanged(int gnssStatus, long tickTime, long getGnssFirstFixMs, String extraInfo) {
        // Status is forwarded as a DiffGnssFeedbackTask built from gnssStatus only, and only for a
        // LocationForwarder. The tick time, first-fix time and extra info are not passed on, and
        // any other listener type gets nothing.
        if (sAmapLocationListener instanceof GnssSoftLocator.LocationForwarder) {
            GnssSoftLocator.LocationForwarder forwarder = (GnssSoftLocator.LocationForwarder) sAmapLocationListener;
            forwarder.gnssLocator.handleFeedback(new DiffGnssFeedbackTask(gnssStatus));
        }
    }

    public static void setAmapLocationListener(AmapLocationListener amapLocationListener) {
        sAmapLocationListener = amapLocationListener;
    }

    public static void onLocationChanged(AmapLocation amapLocation) {
        // Read into a local once, so the null check and the call use the same listener even if
        // setAmapLocationListener runs in between.
        AmapLocationListener amapLocationListener = sAmapLocationListener;
        if (amapLocationListener != null) {
            amapLocationListener.onLocationChanged(amapLocation);
        }
    }

    public static void onDataRecord(int gnssStatus, double latitude, double longitude, byte[] bytes) {
        // Only status 200 is forwarded, and only to a LocationForwarder, with the coordinates and
        // bytes packed into a DiffDataFeedbackTask. Any other status or listener type drops the
        // record.
        if (gnssStatus == 200) {
            AmapLocationListener amapLocationListener = sAmapLocationListener;
            if (!(amapLocationListener instanceof GnssSoftLocator.LocationForwarder)) {
                return;
            }
            ((GnssSoftLocator.LocationForwarder) amapLocationListener).gnssLocator.handleFeedback(new DiffDataFeedbackTask(gnssStatus, latitude, longitude, bytes));
        }
    }

    public static void onLogRecord(int level, String info) {
        // Only level 1 is logged, as an error under the NativeGnssJni tag, and every other level
        // is discarded.
        if (level == 1) {
            ALLog.e("NativeGnssJni", info);
        }
    }
}
