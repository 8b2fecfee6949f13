package com.amap.location.support.security;

import com.amap.location.sdkh.base.type.gnss.AmapGnssClock;
import com.amap.location.sdkh.base.type.gnss.AmapGnssMeasurement;
import com.amap.location.sdkh.base.type.gnss.AmapSatellite;
import com.amap.location.sdkh.base.type.location.AmapLocation;
import com.amap.location.support.security.gnssrtk.GnssObservation;
import com.amap.location.support.security.gnssrtk.LinkInfo;
import com.amap.location.support.security.gnssrtk.RtkSolM;

import java.util.List;

/**
 * The native location core: positioning algorithms (3D map aided, RTK, IOD, PCD) and the codecs of
 * the location protocol.
 */
public interface INativeAbility {
    int cd(int i);
    String ce(double a, int b);
    void destroy3DMA();
    long encMac(String mac);
    String gcl(int tail, int head, int vinit);
    int get3DMA(GnssObservation gnssLocation, long gnssTime, int[] mmat, double[] rtkpos);
    int get3DMA1(GnssObservation gnssLocation, long gnssTime, List<AmapSatellite> satellites, long satellieteTime, AmapLocation location, long locationTime, int[] outArray, double[] rtkPosition);
    void getIod(List<AmapSatellite> satellites, long time, int[] ivec);
    void getIodByRgm(List<AmapGnssMeasurement> measurements, AmapGnssClock clock, long gnssTime, double circle, double d, double e, int[] ivec);
    int getPcd(int flag);
    String gwl(String tail, int head, int vinit, String aA, int linema);
    int init3DMA(String data);
    int initIod(String data, double[] array);
    void initPcd(String[] array);
    int initState();
    void inset_iod_2_hmm(long timeStamp, int numSat1, int numSat2);
    int rtkNativeInit();
    void rtkNativeUnInit();
    int rtknchip(GnssObservation gnssLocation, long time, double[] result, double[] vel, int[] outtype, double[] odo, RtkSolM rtksolmessage, LinkInfo linkMessage);
    String saos(String wifiData, String vinit, String aA);
    int sendChipGps(long gnssTime, long updateTime, double x, double y, double z, float accuracy, float speed, float bearing);
    void sendChipGps(long time, double lat, double lon, float distince, List<String> gsv);
    int sendGnssStatus(List<AmapSatellite> satellites, long time);
    int setupRTKnav(String rtkParameter);
    byte[] xxt(byte[] rawData, int rawDataSize);
    String xxtAos(String data, String key, int mode);
}
