package com.cynetia.jni.alc;

import com.cynetia.bundle.logs.LogConfig;

/**
 * Java peer of the ALC log engine: records log and performance lines, and uploads log groups.
 * The engine lives in the alclog library, which loadAlclogSo loads.
 */
public class ALCManager {

    private static final ALCManager INSTANCE = new ALCManager();

    private ALCManager() {
    }

    public static ALCManager getInstance() {
        return INSTANCE;
    }

    public static void loadAlclogSo() {
        System.loadLibrary("alclog");
    }

    public static void loadStreamSo() {
        System.loadLibrary("amapstream");
    }

    public void init(LogConfig config) {
        nativeInit(config);
    }

    public void recordSlog(ALCLogLevel level, long group, String module, String tag, String function, String subTag,
                           String deviceId, String subDeviceId, String extra, int line, String message) {
        recordSlog(level.getNum(), group, module, tag, function, subTag, deviceId, subDeviceId, extra, line, message);
    }

    public void recordSlog(int level, long group, String module, String tag, String function, String subTag,
                           String deviceId, String subDeviceId, String extra, int line, String message) {
        nativeRecordSlog(level, group, module, tag, function, subTag, deviceId, subDeviceId, extra, line, message);
    }

    public void recordPrefSlog(ALCLogLevel level, long group, String module, String tag, String function, String subTag,
                               String deviceId, String subDeviceId, String extra, int line, String message) {
        nativeRecordPrefSlog(level.getNum(), group, module, tag, function, subTag, deviceId, subDeviceId, extra, line, message);
    }

    private native void nativeInit(LogConfig config);

    private native void nativeRecordSlog(int level, long group, String module, String tag, String function, String subTag,
                                         String deviceId, String subDeviceId, String extra, int line, String message);

    private native void nativeRecordPrefSlog(int level, long group, String module, String tag, String function, String subTag,
                                             String deviceId, String subDeviceId, String extra, int line, String message);

    public native long getAAEImplPtr();

    public native void setAAEImplPtrToALC(long aaeImplPtr);

    public native void setThreadFactory(long threadFactory);

    public native void setFileFactory(long fileFactory);

    public native void setService(long networkService);

    public native void setRecordCloudConfig(String cloudConfig);

    public native String getALCVersion();

    public native void recordUpload(int triggerType);

    public native void uploadGroupLog(String group, int flag);

    /**
     * startTime and endTime as yyyyMMddHHmmss numbers.
     */
    public native void uploadEx(String group, long startTime, long endTime);
}
