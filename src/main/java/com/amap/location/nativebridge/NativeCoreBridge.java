/*
 * Implements INativeAbility by forwarding each call, with the same arguments, to the static native
 * methods of NativeCore and returning their result. Nearly every wrapper catches any Throwable,
 * which in Java also covers errors such as UnsatisfiedLinkError, logs it, and returns a fallback
 * of 0, -1, null or nothing. The iod calls, initIod, inset_iod_2_hmm, sendGnssStatus and the
 * eight-argument sendChipGps all hold one static lock, so no two of them run at once. The two iod
 * queries also pass a flag saying whether the current scene matches a control scene from the cloud
 * configuration.
 */
package com.amap.location.nativebridge;

import com.amap.location.support.app.MessageCenter;
import com.amap.location.sdkh.base.type.gnss.AmapGnssClock;
import com.amap.location.sdkh.base.type.gnss.AmapGnssMeasurement;
import com.amap.location.sdkh.base.type.gnss.AmapSatellite;
import com.amap.location.sdkh.base.type.location.AmapLocation;
import com.amap.location.support.cloud.AmapCloudManager;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.security.INativeAbility;
import com.amap.location.support.security.gnssrtk.GnssObservation;
import com.amap.location.support.security.gnssrtk.LinkInfo;
import com.amap.location.support.security.gnssrtk.RtkSolM;
import com.autonavi.jni.location.security.NativeCore;

import java.util.List;

import org.json.JSONObject;

public class NativeCoreBridge implements INativeAbility {

    private static final String LOG_TAG = "a";

    /**
     * Static, so the serialization covers every NativeCoreBridge instance in the process, not just
     * one.
     */
    private static Object SYNC_LOCK = new Object();

    private String controlScene;

    /**
     * The scene string is read once from cloud group "inout", key "controlscene", with an
     * empty-string default, and then cached. Only the string is cached; the match is evaluated
     * again on each call. If anything throws, the result is false, and a failed read is retried on
     * the next call.
     */
    private boolean isControlSceneMatched() {
        try {
            if (controlScene == null) {
                controlScene = AmapCloudManager.getInstance().getCloud("inout", new JSONObject()).optString("controlscene", "");
            }
            return MessageCenter.matchTargetScene(controlScene);
        } catch (Exception e) {
            ALLog.d(e);
        }

        return false;
    }


    @Override
    public int cd(int i) {
        try {
            return NativeCore.cd(i);
        } catch (Throwable e) {
            ALLog.e(LOG_TAG, e);
        }
        return 0;
    }

    /**
     * Returns null when the native call throws, so callers must accept a null string.
     */
    @Override
    public String ce(double a, int b) {
        try {
            return NativeCore.ce(a, b);
        } catch (Throwable e) {
            ALLog.e(LOG_TAG, e);
        }

        return null;
    }

    @Override
    public void destroy3DMA() {
        try {
            NativeCore.destroy3DMA();
        } catch (Throwable e) {
            ALLog.e(LOG_TAG, e);
        }
    }

    @Override
    public long encMac(String mac) {
        try {
            return NativeCore.encMac(mac);
        } catch (Throwable e) {
            ALLog.e(LOG_TAG, e);
        }

        return 0;
    }

    @Override
    public String gcl(int tail, int head, int vinit) {
        try {
            return NativeCore.gcl(tail, head, vinit);
        } catch (Throwable e) {
            ALLog.e(LOG_TAG, e);
        }

        return null;
    }

    /**
     * mmat and rtkpos are handed over as the same array objects, so any values native code stores
     * in them reach the caller; the return is 0 on a Throwable.
     */
    @Override
    public int get3DMA(GnssObservation gnssLocation, long gnssTime,
                       int[] mmat, double[] rtkpos) {
        try {
            return NativeCore.get3DMA(
                    gnssLocation, gnssTime, mmat, rtkpos);
        } catch (Throwable e) {
            ALLog.e(LOG_TAG, e);
        }
        return 0;
    }

    @Override
    public int get3DMA1(
            GnssObservation gnssLocation,
            long gnssTime,
            List<AmapSatellite> satellites, long satellieteTime,
            AmapLocation location,
            long locationTime, int[] outArray,
            double[] rtkPosition) {
        try {
            return NativeCore.get3DMA1(
                    gnssLocation, gnssTime,
                    satellites, satellieteTime,
                    location, locationTime, outArray, rtkPosition);
        } catch (Throwable e) {
            ALLog.e(LOG_TAG, e);
        }
        return 0;
    }

    @Override
    public void getIod(List<AmapSatellite> satellites, long time, int[] ivec) {
        synchronized (SYNC_LOCK) {
            try {
                NativeCore.getIod(
                        satellites, time, ivec, isControlSceneMatched());
            } catch (Throwable e) {
                ALLog.e(LOG_TAG, e);
            }
        }
    }

    @Override
    public void getIodByRgm(List<AmapGnssMeasurement> measurements, AmapGnssClock clock, long gnssTime, double circle, double d, double e, int[] ivec) {
        synchronized (SYNC_LOCK) {
            try {
                NativeCore.getIodByRgm(
                        measurements, clock, gnssTime, circle, d, e, ivec, isControlSceneMatched());
            } catch (Throwable ee) {
                ALLog.e(LOG_TAG, ee);
            }
        }
    }

    @Override
    public int getPcd(int flag) {
        return NativeCore.getPcd(flag);
    }

    @Override
    public String gwl(String tail, int head, int vinit, String aA, int linema) {
        try {
            return NativeCore.gwl(tail, head, vinit, aA, linema);
        } catch (Throwable e) {
            ALLog.e(LOG_TAG, e);
        }

        return null;
    }

    /**
     * A thrown call returns -1 here, as in initIod, sendGnssStatus and the eight-argument
     * sendChipGps; the other int wrappers fall back to 0.
     */
    @Override
    public int init3DMA(String data) {
        try {
            return NativeCore.init3DMA(data);
        } catch (Throwable e) {
            ALLog.e(LOG_TAG, e);
        }

        return -1;
    }

    @Override
    public int initIod(String data, double[] array) {
        synchronized (SYNC_LOCK) {
            try {
                return NativeCore.initIod(data, array);
            } catch (Throwable e) {
                ALLog.e(LOG_TAG, e);
            }

            return -1;
        }
    }

    @Override
    public void initPcd(String[] array) {
        NativeCore.initPcd(array);
    }

    @Override
    public int initState() {
        try {
            return NativeCore.initState();
        } catch (Throwable e) {
            ALLog.e(LOG_TAG, e);
        }

        return 0;
    }

    @Override
    public void inset_iod_2_hmm(long timeStamp, int numSat1, int numSat2) {
        synchronized (SYNC_LOCK) {
            try {
                NativeCore.inset_iod_2_hmm(
                        timeStamp, numSat1, numSat2);
            } catch (Throwable e) {
                ALLog.e(LOG_TAG, e);
            }
        }
    }

    @Override
    public int rtkNativeInit() {
        try {
            return NativeCore.rtkNativeInit();
        } catch (Throwable e) {
            ALLog.e(LOG_TAG, e);
        }
        return 0;
    }

    @Override
    public void rtkNativeUnInit() {
        try {
            NativeCore.rtkNativeUnInit();
        } catch (Throwable e) {
            ALLog.e(LOG_TAG, e);
        }
    }

    /**
     * The arrays and the two message objects are passed as the same references, so anything native
     * code fills in is visible to the caller after it returns; the return is 0 on a Throwable.
     */
    @Override
    public int rtknchip(
            GnssObservation gnssLocation,
            long time,
            double[] result,
            double[] vel,
            int[] outtype,
            double[] odo,
            RtkSolM rtksolmessage,
            LinkInfo linkMessage) {
        try {
            return NativeCore.rtknchip(
                    gnssLocation,
                    time,
                    result,
                    vel,
                    outtype,
                    odo,
                    rtksolmessage,
                    linkMessage);
        } catch (Throwable e) {
            ALLog.e(LOG_TAG, e);
        }
        return 0;
    }

    @Override
    public String saos(String wifiData, String vinit, String aA) {
        try {
            return NativeCore.saos(wifiData, vinit, aA);
        } catch (Throwable e) {
            ALLog.e(LOG_TAG, e);
        }
        return null;
    }

    /**
     * This overload takes SYNC_LOCK and returns -1 on a Throwable. The five-argument overload
     * below neither locks nor returns a value.
     */
    @Override
    public int sendChipGps(long gnssTime, long updateTime, double x, double y, double z, float accuracy, float speed, float bearing) {
        synchronized (SYNC_LOCK) {
            try {
                return NativeCore.sendChipGps(
                        gnssTime, updateTime, x, y, z, accuracy, speed, bearing);
            } catch (Throwable e) {
                ALLog.e(LOG_TAG, e);
            }
            return -1;
        }
    }

    @Override
    public int sendGnssStatus(List<AmapSatellite> satellites, long time) {
        synchronized (SYNC_LOCK) {
            try {
                return NativeCore.sendGnssStatus(satellites, time);
            } catch (Throwable e) {
                ALLog.e(LOG_TAG, e);
            }
            return -1;
        }
    }

    @Override
    public int setupRTKnav(String rtkParameter) {
        try {
            return NativeCore.setupRTKnav(rtkParameter);
        } catch (Throwable e) {
            ALLog.e(LOG_TAG, e);
        }

        return 0;
    }

    /**
     * rawDataSize is passed alongside the array rather than taken from rawData.length; a Throwable
     * yields null.
     */
    @Override
    public byte[] xxt(byte[] rawData, int rawDataSize) {
        try {
            return NativeCore.xxt(rawData, rawDataSize);
        } catch (Throwable e) {
            ALLog.e(LOG_TAG, e);
        }

        return null;
    }

    @Override
    public String xxtAos(String data, String key, int mode) {
        try {
            return NativeCore.xxtAos(data, key, mode);
        } catch (Throwable e) {
            ALLog.e(LOG_TAG, e);
        }
        return null;
    }

    /**
     * Runs without SYNC_LOCK, so it can overlap the locked calls, including the other sendChipGps
     * overload.
     */
    @Override
    public void sendChipGps(long time, double lat, double lon, float distince, List<String> gsv) {
        try {
            NativeCore.sendChipGps(
                    time, lat, lon, distince, gsv);
        } catch (Throwable e) {
            ALLog.e(LOG_TAG, e);
        }
    }
}
