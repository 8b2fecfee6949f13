package com.autonavi.jni.ae.pos;

/**
 * Java peer of the position engine: sensor, GNSS and network data go in, matched positions come
 * out through the LocListener and observers registered here.
 */
public class LocManager {

    public static native long createPosModulePtr();

    public static native long fetchPosModulePtrForNativeUse(long modulePtr);

    public static native void setPosModulePtrForNativeUse(long modulePtr);

    public static native String getVersion();

    public static native void setLogSwitch(boolean on, boolean encrypt, int level);

    public static native void setUserDevInfo(int type, String info);

    public static native void setSecurityAlgorithm(ISecurityAlgorithm algorithm);

    public static native void setSwitchOption(String options);

    public static native void setIssueSubmitInfo(String info);

    public static native void setMinimalistMode(boolean on);

    public static native void setAMapStatu(int status);

    public static native void setScene(int mode, int subMode, int extra);

    public static native void sendEventChanged(int event, int value);

    public static native String sendCommand(int command, String params);

    public static native long requestCallBackPos(int type);

    public static native void addLocListener(LocListener listener, int type);

    public static native void addCommonObserver(PosCommonObserver observer);

    public static native void removeCommonObserver(PosCommonObserver observer);

    public static native void addCommonInfoObserver(PosCommonInfoObserver observer);

    public static native void removeCommonInfoObserver(PosCommonInfoObserver observer);

    public static native void removeLndsDataObserver(LocLndsDataObserver observer);

    public static native void allowLndsDataDownloadByCommonLocation(boolean allow);

    public static native void getHistoryTrace(int type, LocHistoryTrace trace);

    public static native String getGPSHistoryStringForCarShare();

    public static native void setGpsInfo(GpsInfo info);

    public static native boolean setRtkInfo(GpsInfo info, int dataType, byte[] rawData);

    public static native void setSoftGnssAttachment(LocSoftGnssAttachment attachment);

    public static native void setNetworkPoiInfo(LocNetworkPoiInfo info);

    public static native void setDoorIn(LocDoorIn doorIn);

    public static native void setBluetooth(LocBluetooth bluetooth);

    public static native void setLocNemaInfo(LocNemaInfo info);

    public static native void setGSVData(LocGSVData data);

    public static native void setSatellites(LocSatellites satellites);

    public static native void setRgm(LocSignalRgm rgm);

    public static native void setGnssMeasurementFeature(LocGnssMeasurementFeature feature);

    public static native void setOverheadSwitch(boolean on);

    public static native void setOverheadResultInfo(LocOverheadResultInfo info);

    public static native void notifyMagInterfere();

    public static native void sendAudioRecord(short[] data);

    public static native void sendLocationGuarder(long timeUtcMs, int typeCode, int gnssErrorCode, int satelliteCode,
                                                  int authCode, int devCode);

    public static native void setAcce(int accuracy, float x, float y, float z, float rawX, float rawY, float rawZ,
                                      int interval, long time);

    public static native void setGyro(int accuracy, float x, float y, float z, float rawX, float rawY, float rawZ,
                                      float temperature, int interval, long time);

    public static native void setMagnetic(int accuracy, int interval, float x, float y, float z, float rawX, float rawY,
                                          float rawZ, long time);

    public static native void setGameRotation(int accuracy, float pitch, float roll, float yaw, float x, float y,
                                              float z, int interval, long time);

    public static native void setOrientation(int accuracy, int interval, float pitch, float roll, float azimuth, long time);

    public static native void setCompass(double azimuth, long time);

    public static native void setPressure(double pressure, long time);

    public static native void setLight(float lux, int interval, long time);
}
