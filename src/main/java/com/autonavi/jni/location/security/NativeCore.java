package com.autonavi.jni.location.security;

import com.amap.location.sdkh.base.type.gnss.AmapGnssClock;
import com.amap.location.sdkh.base.type.gnss.AmapGnssMeasurement;
import com.amap.location.sdkh.base.type.gnss.AmapSatellite;
import com.amap.location.sdkh.base.type.location.AmapLocation;
import com.amap.location.support.security.gnssrtk.GnssObservation;
import com.amap.location.support.security.gnssrtk.LinkInfo;
import com.amap.location.support.security.gnssrtk.RtkSolM;

import java.util.List;

/**
 * Java peer of the location security core: GNSS integrity checks (iod, pcd), RTK set-up and the
 * request encoders.
 */
public class NativeCore {

    public static native int cd(int value);

    public static native String ce(double a, int b);

    public static native long encMac(String mac);

    public static native String gcl(int tail, int head, int vinit);

    public static native String gwl(String tail, int head, int vinit, String aA, int linema);

    public static native String saos(String wifiData, String vinit, String aA);

    public static native byte[] xxt(byte[] rawData, int rawDataSize);

    public static native String xxtAos(String data, String key, int mode);

    public static native int initState();

    public static native int init3DMA(String data);

    public static native void destroy3DMA();

    public static native int initIod(String data, double[] array);

    public static native void getIod(List<AmapSatellite> satellites, long time, int[] ivec, boolean sceneMatched);

    public static native void getIodByRgm(List<AmapGnssMeasurement> measurements, AmapGnssClock clock, long gnssTime,
                                          double circle, double d, double e, int[] ivec, boolean sceneMatched);

    public static native void inset_iod_2_hmm(long timeStamp, int numSat1, int numSat2);

    public static native void initPcd(String[] config);

    public static native int getPcd(int flag);

    public static native int rtkNativeInit();

    public static native void rtkNativeUnInit();

    public static native int setupRTKnav(String rtkParameter);

    public static native int sendChipGps(long gnssTime, long updateTime, double x, double y, double z,
                                         float accuracy, float speed, float bearing);

    public static native void sendChipGps(long time, double lat, double lon, float distance, List<String> gsv);

    public static native int sendGnssStatus(List<AmapSatellite> satellites, long time);

    public static native int get3DMA(GnssObservation observation, long gnssTime, int[] mmat, double[] rtkPos);

    public static native int get3DMA1(GnssObservation observation, long gnssTime, List<AmapSatellite> satellites,
                                      long satelliteTime, AmapLocation location, long locationTime, int[] outArray,
                                      double[] rtkPosition);

    public static native int rtknchip(GnssObservation observation, long time, double[] result, double[] vel,
                                      int[] outType, double[] odo, RtkSolM solution, LinkInfo link);
}
