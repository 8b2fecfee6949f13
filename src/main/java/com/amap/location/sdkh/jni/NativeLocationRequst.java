/*
 * Static facade over the native location engine: each public method forwards to a private native
 * counterpart. Almost all of them first check sInit, so calls made before init() are dropped or
 * return a default of false, 0, 0f or null. init() runs nativeInit once with the config, signal
 * status, key, init info and INativeLocationCallback, then marks the engine ready. A
 * fused-location start is the only request kept across that gap: its parameters are stored in
 * static fields and replayed by init(). createAmapLocEngine and fetchPosModulePtrForArWalk skip
 * the check and call native code directly.
 */
package com.amap.location.sdkh.jni;

import com.amap.location.sdkh.base.LocationConfig;
import com.amap.location.sdkh.base.type.bluetooth.AmapBluetooth;
import com.amap.location.sdkh.base.type.cell.AmapCell;
import com.amap.location.sdkh.base.type.gnss.AmapGnssClock;
import com.amap.location.sdkh.base.type.gnss.AmapGnssMeasurement;
import com.amap.location.sdkh.base.type.gnss.AmapSatellite;
import com.amap.location.sdkh.base.type.location.AmapLocation;
import com.amap.location.sdkh.base.type.status.LocationSignal;
import com.amap.location.sdkh.base.type.wifi.AmapWifi;

/**
 * 与NativeLocation引擎进行通信
 * LBSNative 发送数据和接收数据
 */
public class NativeLocationRequst {
    /**
     * sInit becomes true once nativeInit has returned and is never reset. sDelayStart records that
     * fused updates were requested before that, and only stopFusedLocationUpdates clears it. Both
     * are volatile, so writes are visible across threads.
     */
    private static volatile boolean sInit, sDelayStart;
    /**
     * Last parameters given to startFusedLocationUpdates, kept for init() to replay. They are
     * written before the volatile sDelayStart, so a thread that reads sDelayStart as true also
     * sees these values.
     */
    private static int mLocationMode;
    private static long mLocationTimeIntervalMs;
    private static float mLocationDistance;
    private static boolean mLocationUseSensor;
    private static boolean mLocationUseSysloc;

    /**
     * Native declarations bind to their JNI symbols by name and signature, so renaming or retyping
     * any of them breaks the link unless the native side changes to match.
     */
    private static native long nativeAmapLocEngineCreate();

    /**
     * 初始化引擎
     */
    private static native void nativeInit(LocationConfig config, LocationSignal status, String encryptKey,
                                          String initInfo, INativeLocationCallback callback);

    /**
     * 启动定位
     */
    private static native void nativeStart();

    /**
     * 停止定位
     */
    private static native void nativeStop();

    /**
     * 更新配置信息
     */
    private static native void nativeUpdateConfig(LocationConfig config);

    /**
     * request_location
     */
    private static native long nativeForceLocationUpdate(int seqId);


    /**
     * 记录相应的内容
     */
    private static native void nativeRecordContent(int key, String name, String values, long seqId);

    /**
     * 记录相应的数据
     */
    private static native void nativeRecordData(int key, byte[] values);

    /**
     * 记录相应的数量
     */
    private static native void nativeRecordCount(int key);

    /**
     * 是否在导航状态
     */
    private static native void nativeNotifyNavi(boolean isStart);

    /**
     * app权限变更
     */
    private static native void nativeNotifyPermissionChanged();

    /**
     * car连接变更
     */
    private static native void nativeNotifyCarConnect(boolean isConnect);

    private static native void nativeNotifyAms(boolean isOpen);

    /**
     * 手机app进入前台后台
     */
    private static native void nativeNotifyAppEnterForeBack(boolean isFore);

    private static native void nativeNotifyEventChanged(int type, int condition, long seqid,
                                                        long timestamp, String ext);

    /**
     * 强磁干扰（传感器）
     */
    private static native void nativeNotifyMagInterfere();

    /**
     * 发送差分数据
     */
    @SuppressWarnings("unused")
    private static native void nativeSendDiffData(int type, byte[] data, int len, String ext);

    /**
     * 发送定位数据
     */
    @SuppressWarnings("unused")
    private static native void nativeSendLocation(String class_name, AmapLocation locationParam);

    @SuppressWarnings("unused")
    private static native boolean nativeSendAmsData(AmapLocation locationParam, int type, byte[] ext);

    private static native void nativeSendGnssLossSystemFeedback(int event, String context);

    /**
     * 开始/结束
     */
    private static native void nativeNotifySceneChanged(int scenes, boolean isOpen);

    /**
     * 发送NMEA数据
     */
    @SuppressWarnings("unused")
    private static native void nativeSendNmea(long timestamp, String nmea);

    @SuppressWarnings("unused")
    private static native void nativeSendEnvStatus(long time, LocationSignal status);

    private static native void nativeSetAmapStatus(int amapStatus);

    private static native void nativeSetAmapUserFeedback(String amapUserFeedback);

    private static native void nativeSetAmapBaseInfo(int infoState, String amapUserFeedback);

    private static native void nativeSetAmapLogSetting(boolean openHDLog, boolean turnOnSlSetting, int logLevel);

    /**
     * Name: sendUnderParkInfo
     * Description: send Under Park Info
     *
     * @param info Under Park Info to send to native
     */
    @SuppressWarnings("unused")
    private static native void nativeSendUnderParkInfo(String info);

    /**
     * modifyAdcode
     */
    private static native void nativeUpdateAdcode(String cityCode, boolean isSupplement, boolean isForBase);

    /**
     * 响应自定义的高性能模式接口
     */
    private static native void nativeSetHighPerformanceMode(boolean highPerformance);

    /**
     * 云控
     */
    private static native void nativeUpdateCloudCommand(String cloud);

    private static native void nativeSendFeedback(long id);

    /**
     * Like most wrappers below, this checks sInit on every call and drops the notification before
     * init. Nothing is queued for later.
     */
    public static void notifyCarConnect(boolean isConnect) {
        if (sInit) {
            nativeNotifyCarConnect(isConnect);
        }
    }

    /**
     * Returns the native result once initialised. Before init it returns false, so callers cannot
     * tell a dropped call from a native false.
     */
    public static boolean sendAmsData(final AmapLocation locationParam, final int type, final byte[] ext) {
        if (sInit) {
            return nativeSendAmsData(locationParam, type, ext);
        }
        return false;
    }

    public static void notifyAms(boolean isOpen) {
        if (sInit) {
            nativeNotifyAms(isOpen);
        }
    }

    public static void notifyAppEnterForeBack(boolean isFore) {
        if (sInit) {
            nativeNotifyAppEnterForeBack(isFore);
        }
    }

    public static void sendFeedback(long id) {
        if (sInit) {
            nativeSendFeedback(id);
        }
    }

    @SuppressWarnings("unused")
    public static void sendExtras(String extraTo, long startTime, long endTime, String cookieInfo) {
        if (sInit) {
            nativeSendExtras(extraTo, startTime, endTime, cookieInfo);
        }
    }

    @SuppressWarnings("unused")
    private static native void nativeSendExtras(String extraTo, long startTime, long endTime, String cookieInfo);

    /**
     * 发送nmea数据
     */
    public static void sendNmea(long timestamp, String nmea) {
        if (sInit) {
            nativeSendNmea(timestamp, nmea);
        }
    }

    /**
     * 发送cell数据
     */
    @SuppressWarnings("unused")
    private static native void nativeSendCell(int scanType, AmapCell[] cells, String mobileType);

    /**
     * 发送wifi数据
     */
    @SuppressWarnings("unused")
    private static native void nativeSendWifi(int scanType, AmapWifi[] wifis, boolean isSuccess);

    /**
     * 发送已配对蓝牙数据
     */
    @SuppressWarnings("unused")
    private static native void nativeSendBondBluetooth(int scanType, AmapBluetooth[] btArray);

    /**
     * 发送蓝牙数据
     */
    @SuppressWarnings("unused")
    private static native void nativeSendBluetooth(int scanType, AmapBluetooth bluetooth);

    /**
     * 发送卫星数据
     */
    @SuppressWarnings("unused")
    private static native void nativeSendSatellite(int scanType, AmapSatellite[] satellite);

    /**
     * 发送卫星观测数据
     */
    @SuppressWarnings("unused")
    private static native void nativeSendMeasurement(AmapGnssMeasurement[] gnssMeasurement, AmapGnssClock gnssClock, long date);

    /**
     * 发送传感器数据
     */
    @SuppressWarnings("unused")
    private static native void nativeSendSensor(int type, int accuracy, float[] values);

    /**
     * 发送麦克风数据
     */
    @SuppressWarnings("unused")
    private static native void nativeSendAudioRecord(short[] buffer);

    /**
     * These three record methods are what NativeLocationLog calls, so log records made before init
     * are lost rather than queued.
     */
    public static void recordContent(int key, String name, String values, long seqId) {
        if (sInit) {
            nativeRecordContent(key, name, values, seqId);
        }
    }

    public static void recordData(int key, byte[] values) {
        if (sInit) {
            nativeRecordData(key, values);
        }
    }

    public static void recordCount(int key) {
        if (sInit) {
            nativeRecordCount(key);
        }
    }

    public static void notifyNavi(boolean isStart) {
        if (sInit) {
            nativeNotifyNavi(isStart);
        }
    }

    public static void notifyPermissionChanged() {
        if (sInit) {
            nativeNotifyPermissionChanged();
        }
    }

    /**
     * Arguments pass by position: value reaches the native condition parameter and lastEventTime
     * reaches its seqid parameter.
     */
    public static void notifyEventChanged(int type, int value, long lastEventTime, long timestamp, String info) {
        if (sInit) {
            nativeNotifyEventChanged(type, value, lastEventTime, timestamp, info);
        }
    }

    public static void notifyMagInterfere() {
        if (sInit) {
            nativeNotifyMagInterfere();
        }
    }

    /**
     * len travels separately from data and is not checked here against data.length. The native
     * side receives whatever count is given.
     */
    public static void sendDiffData(int type, byte[] data, int len, String ext) {
        if (sInit) {
            nativeSendDiffData(type, data, len, ext);
        }
    }

    public static void sendLocation(String scanType, AmapLocation location) {
        if (sInit) {
            nativeSendLocation(scanType, location);
        }
    }

    public static void sendGnssLossSystemFeedback(int event, String context) {
        if (sInit) {
            nativeSendGnssLossSystemFeedback(event, context);
        }
    }

    public static void sendSensor(int type, int accuracy, float[] values) {
        if (sInit) {
            nativeSendSensor(type, accuracy, values);
        }
    }

    public static void sendAudioRecord(short[] buffer) {
        if (sInit) {
            nativeSendAudioRecord(buffer);
        }
    }

    /**
     * Before init this returns null rather than passing data through, so callers must handle a
     * null result.
     */
    public static byte[] security(boolean encrypt, byte[] data) {
        if (sInit) {
            return nativeSecurity(encrypt, data);
        }
        return null;
    }

    public static void sendCell(int scanType, AmapCell[] cells, String mobileType) {
        if (sInit) {
            nativeSendCell(scanType, cells, mobileType);
        }
    }

    public static void notifySceneChanged(int scenes, boolean isOpen) {
        if (sInit) {
            nativeNotifySceneChanged(scenes, isOpen);
        }
    }

    public static void sendWifi(int scanType, AmapWifi[] wifis, boolean isSuccess) {
        if (sInit) {
            nativeSendWifi(scanType, wifis, isSuccess);
        }
    }

    private static native byte[] nativeSecurity(boolean encrypt, byte[] data);

    public static void sendBondBluetooth(int scanType, AmapBluetooth[] btArray) {
        if (sInit) {
            nativeSendBondBluetooth(scanType, btArray);
        }
    }

    public static void sendBluetooth(int scanType, AmapBluetooth result) {
        if (sInit) {
            nativeSendBluetooth(scanType, result);
        }
    }

    public static void sendSatellite(int scanType, AmapSatellite[] satellite) {
        if (sInit) {
            nativeSendSatellite(scanType, satellite);
        }
    }

    public static void sendMeasurement(AmapGnssMeasurement[] gnssMeasurement, AmapGnssClock gnssClock, long date) {
        if (sInit) {
            nativeSendMeasurement(gnssMeasurement, gnssClock, date);
        }
    }

    public static void sendEnvStatus(long timestamp, LocationSignal result) {
        if (sInit) {
            nativeSendEnvStatus(timestamp, result);
        }
    }

    /**
     * Config updates before init are not stored. The engine starts with the config passed to
     * init().
     */
    public static void updateConfig(LocationConfig config) {
        if (sInit) {
            nativeUpdateConfig(config);
        }
    }

    /**
     * A cloud command sent before init is lost, because nothing here keeps the string for a
     * replay.
     */
    public static void updateCloudCommand(String cloud) {
        if (sInit) {
            nativeUpdateCloudCommand(cloud);
        }
    }

    /**
     * request_location
     */
    public static long forceLocationUpdate(int tag) {
        // tag goes to the native seqId parameter. Before init the result is 0 instead of a native
        // value.
        if (sInit) {
            return nativeForceLocationUpdate(tag);
        }
        return 0;
    }

    public static void updateAdcode(String cityCode, boolean isSupplement, boolean isForBase) {
        if (sInit) {
            nativeUpdateAdcode(cityCode, isSupplement, isForBase);
        }
    }

    /**
     * Runs nativeInit at most once while this class is loaded, because sInit is never reset. Later
     * calls with new arguments are ignored.
     */
    public static void init(LocationConfig config, LocationSignal status, String encryptKey, String initInfo, INativeLocationCallback callback) {
        if (!sInit) {
            nativeInit(config, status, encryptKey, initInfo, callback);
            // Set only after nativeInit returns. If nativeInit throws, sInit stays false and a
            // later init() can try again. Wrappers called meanwhile from other threads still see
            // false and drop their calls.
            sInit = true;
            // Replays a fused request made before init. nativeStart runs first, then
            // startFusedLocationUpdates with the stored values takes the native branch because
            // sInit is now true. nativeStart runs here even if start() was never called.
            if (sDelayStart) {
                // 补充调用start
                nativeStart();
                startFusedLocationUpdates(mLocationMode, mLocationTimeIntervalMs,
                        mLocationDistance, mLocationUseSensor, mLocationUseSysloc);
            }
        }
    }

    public static void setAmapStatus(int amapStatus) {
        if (sInit) {
            nativeSetAmapStatus(amapStatus);
        }
    }

    public static void setAmapUserFeedback(String amapUserFeedback) {
        if (sInit) {
            nativeSetAmapUserFeedback(amapUserFeedback);
        }
    }

    public static void setAmapBaseInfo(int infoState, String amapUserFeedback) {
        if (sInit) {
            nativeSetAmapBaseInfo(infoState, amapUserFeedback);
        }
    }

    public static void setAmapLogSetting(boolean openHDLog, boolean turnOnSlSetting, int logLevel) {
        if (sInit) {
            nativeSetAmapLogSetting(openHDLog, turnOnSlSetting, logLevel);
        }
    }

    public static void setHighPerformanceMode(boolean highPerformance) {
        if (sInit) {
            nativeSetHighPerformanceMode(highPerformance);
        }
    }

    /**
     * Before init this does nothing and is not remembered. Only a fused request arranges a later
     * nativeStart.
     */
    public static void start() {
        if (sInit) {
            nativeStart();
        }
    }

    public static void stop() {
        if (sInit) {
            nativeStop();
        }
    }

    /**
     * No sInit check, so the native call runs even before init().
     */
    public static long fetchPosModulePtrForArWalk(long handle) {
        return nativeFetchPosModulePtrForArWalk(handle);
    }

    private static native long nativeFetchPosModulePtrForArWalk(long handle);

    /**
     * Also ungated, so a new native engine can be created independently of init().
     */
    public static long createAmapLocEngine() {
        return nativeAmapLocEngineCreate();
    }

    /**
     * UnderParkRecognizer's parking events are dropped here until init has run.
     */
    public static void sendUnderParkInfo(String info) {
        if (sInit) {
            nativeSendUnderParkInfo(info);
        }
    }

    public static void updatePcd() {
        if (sInit) {
            nativeUpdatePcd();
        }
    }

    private static native void nativeUpdatePcd();


    /**
     * Unlike fused updates, network and lane-data requests made before init are not remembered and
     * must be repeated after init.
     */
    public static void startNetworkLocationUpdates(long minInterval, boolean ratChanged) {
        if (sInit) {
            nativeStartNetworkLocationUpdates(minInterval, ratChanged);
        }
    }

    public static void stopNetworkLocationUpdates() {
        if (sInit) {
            nativeStopNetworkLocationUpdates();
        }
    }

    /**
     * The parameters share the static fields' names, so the class prefix is what stores into the
     * fields instead of reassigning the parameters.
     */
    public static void startFusedLocationUpdates(int mLocationMode, long mLocationTimeIntervalMs,
                                                 float mLocationDistance, boolean mLocationUseSensor, boolean mLocationUseSysloc) {
        NativeLocationRequst.mLocationMode = mLocationMode;
        NativeLocationRequst.mLocationTimeIntervalMs = mLocationTimeIntervalMs;
        NativeLocationRequst.mLocationDistance = mLocationDistance;
        NativeLocationRequst.mLocationUseSensor = mLocationUseSensor;
        NativeLocationRequst.mLocationUseSysloc = mLocationUseSysloc;
        // Before init, only the request is remembered. If this is called several times, each call
        // overwrites the fields, so the last parameters are the ones replayed.
        if (sInit) {
            nativeStartFusedLocationUpdates(mLocationMode, mLocationTimeIntervalMs, mLocationDistance,
                    mLocationUseSensor, mLocationUseSysloc);
        } else {
            sDelayStart = true;
        }
    }

    public static void stopFusedLocationUpdates() {
        if (sInit) {
            nativeStopFusedLocationUpdates();
        }
        // Cleared whether or not the engine runs, so a stop before init cancels the pending
        // replay.
        sDelayStart = false;
    }

    private static native void nativeStartNetworkLocationUpdates(long minInterval, boolean ratChanged);

    private static native void nativeStopNetworkLocationUpdates();

    private static native void nativeStartFusedLocationUpdates(int locationMode, long intervalMs,
                                                               float distance, boolean useSensor, boolean useSysloc);

    private static native void nativeStopFusedLocationUpdates();

    private static native void nativeStartLndsDataUpdates();

    private static native void nativeStopLndsDataUpdates();

    public static void startLndsDataUpdates() {
        if (sInit) {
            nativeStartLndsDataUpdates();
        }
    }

    public static void stopLndsDataUpdates() {
        if (sInit) {
            nativeStopLndsDataUpdates();
        }
    }

    public static String getHistoryTraceForCarShare() {
        if (sInit) {
            return nativeGetHistoryTraceForCarShare();
        }
        return null;
    }

    private static native String nativeGetHistoryTraceForCarShare();

    /**
     * Before init this returns 0f, which is also a valid heading value, so callers cannot tell the
     * two apart.
     */
    public static float getCurrentDeviceHeading() {
        if (sInit) {
            return nativeGetCurrentDeviceHeading();
        }
        return 0f;
    }

    private static native float nativeGetCurrentDeviceHeading();

    /**
     * Returns null before init, like getHistoryTraceForCarShare and getVersion.
     */
    public static String getHistoryPointsFromLocEngine() {
        if (sInit) {
            return nativeGettHistoryPointsFromLocEngine();
        }
        return null;
    }

    private static native String nativeGettHistoryPointsFromLocEngine();

    public static String getVersion() {
        if (sInit) {
            return nativeGetVersion();
        }
        return null;
    }

    private static native String nativeGetVersion();

}
