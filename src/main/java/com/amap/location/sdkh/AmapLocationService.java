/*
 * Sits as a process-wide facade between the app and the native location engine reached through
 * NativeLocationRequst. init copies the caller's LocationConfig and device and app details into
 * LocationGlobal and sets up LocationContext. delayInit, run by init or later by the caller,
 * extracts bundled model assets and starts the engine with a NativeLocationCallback. The public
 * methods mostly forward commands to the engine, some after updating LocationGlobal first. The
 * callback receives engine events, hands results to the listener fields set by the start and set
 * methods (usually on the work handler thread), and routes the engine's signal requests to the
 * Native*Proxy objects.
 */
package com.amap.location.sdkh;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;

import com.amap.location.sdkh.base.LocationConfig;
import com.amap.location.sdkh.base.LocationConfigEx;
import com.amap.location.sdkh.base.LocationContext;
import com.amap.location.sdkh.base.LocationGlobal;
import com.amap.location.sdkh.base.LocationParam;
import com.amap.location.sdkh.base.LocationStatusListener;
import com.amap.location.sdkh.base.common.CloudHelper;
import com.amap.location.sdkh.base.common.SystemHelper;
import com.amap.location.sdkh.base.common.listener.AmapLocationExListener;
import com.amap.location.sdkh.base.common.listener.AmapLocationListener;
import com.amap.location.sdkh.base.common.listener.AmapPcdListener;
import com.amap.location.sdkh.base.tools.common.TextUtils;
import com.amap.location.sdkh.base.tools.io.FileUtils;
import com.amap.location.sdkh.base.tools.io.IOUtils;
import com.amap.location.sdkh.base.tools.log.LogUtils;
import com.amap.location.sdkh.base.tools.system.AppUtils;
import com.amap.location.sdkh.base.tools.system.ReflectUtils;
import com.amap.location.sdkh.base.type.TypeConverter;
import com.amap.location.sdkh.base.type.location.AmapLocation;
import com.amap.location.sdkh.base.type.location.AmapLocationMatch;
import com.amap.location.sdkh.external.AMSBridge;
import com.amap.location.sdkh.external.SystemFeedback;
import com.amap.location.sdkh.external.UnderParkRecognizer;
import com.amap.location.sdkh.jni.INativeLocationCallback;
import com.amap.location.sdkh.jni.NativeLocationRequst;
import com.amap.location.sdkh.module.NativeAudioProxy;
import com.amap.location.sdkh.module.NativeBluetoothProxy;
import com.amap.location.sdkh.module.NativeCellProxy;
import com.amap.location.sdkh.module.NativeDiffDataProxy;
import com.amap.location.sdkh.module.NativeGnssProxy;
import com.amap.location.sdkh.module.NativeLocatorProxy;
import com.amap.location.sdkh.module.NativeWifiProxy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.json.JSONObject;

public class AmapLocationService implements LocationContext.WorkLooperPreparedListener {

    /**
     * Startup timestamps from SystemClock.elapsedRealtime: stageFirst is set in init, and stage1
     * through stageLast are set in delayInit, so all of them stay 0 until the matching step has
     * run.
     */
    public static class StartupTimeConsumption {
        public static long stageFirst;
        public static long stage1;
        public static long stage2;
        public static long stage3;
        public static long stageLast;

        /**
         * Builds "total#assetsStart#assetRelease#nativeInit#tail", where the last field runs from
         * stage2 rather than stage3. For example, stages 1000, 1050, 1200, 1300 and 1350 give
         * "350#50#150#100#150".
         */
        public static String toStr() {
            return (stageLast - stageFirst) + "#"
                    + (stage1 - stageFirst) + "#"
                    + (stage2 - stage1) + "#"
                    + (stage3 - stage2) + "#"
                    + (stageLast - stage2);
        }

        private StartupTimeConsumption() {
        }
    }

    private static final String TAG = "alocmain";

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a reference to a
     * partly built instance.
     */
    private static volatile AmapLocationService sInstance;
    private static final Object sLock = new Object();

    public static AmapLocationService getInstance() {
        if (sInstance == null) {
            synchronized (sLock) {
                if (sInstance == null) {
                    sInstance = new AmapLocationService();
                }
            }
        }
        return sInstance;
    }

    /**
     * Volatile so that a reader outside the synchronized init sees the flag, which is set only
     * after all of init, including an immediate delayInit, has finished.
     */
    private volatile boolean mInited;
    private boolean mDelayInited;
    /**
     * Set by onPrepared once the work looper is ready; delayInit reads it to decide whether Wi-Fi
     * and cell native init can run at that moment.
     */
    private boolean mLooperInited;

    private final SystemFeedback mSystemFeedback = new SystemFeedback();
    private final UnderParkRecognizer mUnderParkRecognizer = new UnderParkRecognizer();
    /**
     * The fused and network listeners are single slots: a new start call replaces the previous
     * listener, and a stop call clears it. NativeLocationCallback reads these fields on every
     * event.
     */
    private AmapLocationListener mOutterFusedLocationListener;
    private AmapLocationListener mOutterNetworkLocationListener;
    private AmapPcdListener mOutterPcdListener;
    private LocationStatusListener mOutterLocationStatusListener;

    private AmapLocationService() {

    }

    /**
     * Copies the asset tree under "loc_model" into "<inner storage>/assets", so the entries land
     * directly in that folder and not in a "loc_model" subfolder.
     */
    private void releaseAssets() {
        String src = "loc_model";
        String dst = FileUtils.getInnerStoragePath() + "/assets";
        releaseAssetsFile(src, dst);
    }

    /**
     * Recursive copy from APK assets: when list() returns entries, src is a directory, dst is
     * created and each child is copied; otherwise src is opened as a file. Tracing "loc_model"
     * holding "m.bin" gives a call for "loc_model/m.bin" to ".../assets/m.bin". That call's list()
     * is empty, so the file is copied.
     */
    private void releaseAssetsFile(String src, String dst) {
        try {
            if (TextUtils.isEmpty(src) || TextUtils.isEmpty(dst)) {
                return;
            }

            String[] files = LocationContext.getContext().getAssets().list(src);
            String separator = File.separator;
            if (files != null && files.length > 0) {
                File dstFile = new File(dst);
                if (!dstFile.exists()) {
                    // If the destination directory cannot be created, that whole subtree is
                    // skipped without copying anything.
                    if (!dstFile.mkdirs()) {
                        return;
                    }
                }
                for (String file : files) {
                    releaseAssetsFile(src + separator + file, dst + separator + file);
                }
            } else {
                InputStream is = LocationContext.getContext().getAssets().open(src);
                // An existing destination file is deleted first, so each run overwrites it; an
                // asset whose available() is 0 leaves the destination untouched.
                if (is != null && is.available() > 0) {
                    File dstFile = new File(dst);
                    if (dstFile.exists()) {
                        dstFile.delete();
                    }
                    IOUtils.copy(is, new FileOutputStream(dstFile));
                }
            }
        } catch (Exception ignored) {

        }

    }

    /**
     * Synchronized and one-shot: mDelayInited is set only at the end, so a second call after
     * success returns at once. The callback built here is the only NativeLocationCallback that is
     * handed to the engine.
     */
    public synchronized void delayInit() {
        if (mDelayInited) {
            return;
        }

        StartupTimeConsumption.stage1 = SystemClock.elapsedRealtime();

        // Assets are extracted before the native engine starts, so the engine finds the files
        // under inner storage on its first use.
        releaseAssets();

        StartupTimeConsumption.stage2 = SystemClock.elapsedRealtime();

        NativeLocationCallback callback = new NativeLocationCallback();
        NativeLocationRequst.init(LocationGlobal.getConfig(), LocationContext.getSignal().getEnvStatus(),
                FileUtils.getExternalStoragePath(), FileUtils.getInnerStoragePath(), callback);
        // Wi-Fi and cell native setup needs the prepared work looper. If onPrepared has not yet
        // fired, as is always the case when init ran with isIndividual true and no listener was
        // registered, they are not initialised here.
        if (mLooperInited) {
            callback.mNativeWifiProxy.initNativeWifi();
            callback.mNativeCellProxy.initNativeCell();
        }

        StartupTimeConsumption.stage3 = SystemClock.elapsedRealtime();

        mSystemFeedback.init();

        StartupTimeConsumption.stageLast = SystemClock.elapsedRealtime();

        mDelayInited = true;
    }

    public void enableUseSystemLocation(boolean useSystemLocation) {
        // The boolean is encoded as 1 or 0 in the integer slot of the generic sendExtras channel;
        // the other integer and the string slot carry 0 and "".
        NativeLocationRequst.sendExtras("mock_use_system_loc", useSystemLocation ? 1 : 0, 0, "");
    }

    public long forceLocationUpdate(int updateMode) {
        return NativeLocationRequst.forceLocationUpdate(updateMode);
    }

    public float getCurrentDeviceHeading() {
        return NativeLocationRequst.getCurrentDeviceHeading();
    }

    public String getHistoryPointsFromLocEngine() {
        return NativeLocationRequst.getHistoryPointsFromLocEngine();
    }

    public String getHistoryTraceForCarShare() {
        return NativeLocationRequst.getHistoryTraceForCarShare();
    }

    public String getVersion() {
        return NativeLocationRequst.getVersion();
    }

    /**
     * Synchronized and one-shot through mInited. When delayInit is true, the caller must invoke
     * delayInit itself before the native engine is started.
     */
    public synchronized void init(Context context, LocationConfig config, boolean delayInit, boolean isIndividual) {
        if (mInited) {
            return;
        }

        // Set first, so that debug behaviour applies to everything that follows during startup.
        LocationGlobal.DEBUG = config.productDebug;

        StartupTimeConsumption.stageFirst = SystemClock.elapsedRealtime();

        // Passing this registers the service for the onPrepared callback; isIndividual true passes
        // null, and mLooperInited then stays false.
        LocationContext.init(context, isIndividual ? null : this);
        String innerPath = "sdcard/";
        String externPath = "sdcard/";
        // If either lookup throws, the values assigned so far are kept: for example, a resolved
        // files dir with a failing external lookup keeps the real inner path and leaves externPath
        // as "sdcard/".
        try {
            innerPath = context.getFilesDir().getAbsolutePath();
            externPath = context.getExternalFilesDir(null).getAbsolutePath();
        } catch (Exception e) {
            LogUtils.d(e);
        }
        LocationContext.initWorkPath(innerPath, externPath);

        // String fields pass through TextUtils.nonNull, so null inputs from the config, Build or
        // AppUtils are stored through that helper. Primitive and other fields are copied as given.
        LocationGlobal.getConfig().perAdiu = TextUtils.nonNull(config.perAdiu);
        LocationGlobal.getConfig().perTid = TextUtils.nonNull(config.perTid);
        LocationGlobal.getConfig().perOaid = TextUtils.nonNull(config.perOaid);
        LocationGlobal.getConfig().productType = config.productType;
        LocationGlobal.getConfig().productMode = config.productMode;
        LocationGlobal.getConfig().productDebug = config.productDebug;
        LocationGlobal.getConfig().productVersionName = config.productVersionName;
        LocationGlobal.getConfig().appVersionName1 = config.appVersionName1;
        LocationGlobal.getConfig().productApsLicense = TextUtils.nonNull(config.productApsLicense);
        LocationGlobal.getConfig().productOpenKey = TextUtils.nonNull(config.productOpenKey);
        // AppUtils.getAppInfo is called once per field, and entries 0, 1 and 2 fill the version
        // name, version code and label fields.
        LocationGlobal.getConfig().appVersionName = TextUtils.nonNull(AppUtils.getAppInfo()[0]);
        LocationGlobal.getConfig().appVersionCode = TextUtils.nonNull(AppUtils.getAppInfo()[1]);
        LocationGlobal.getConfig().appName = TextUtils.nonNull(context.getPackageName());
        LocationGlobal.getConfig().appLabelName = TextUtils.nonNull(AppUtils.getAppInfo()[2]);
        LocationGlobal.getConfig().appProcessName = TextUtils.nonNull(AppUtils.getCurrentProcessName());
        LocationGlobal.getConfig().appResident = config.appResident;
        LocationGlobal.getConfig().appSystemWhiteList = config.appSystemWhiteList;
        LocationGlobal.getConfig().deviceUUID = TextUtils.nonNull(config.deviceUUID);
        LocationGlobal.getConfig().deviceImsi = TextUtils.nonNull(config.deviceImsi);
        LocationGlobal.getConfig().deviceSerialNum = TextUtils.nonNull(config.deviceSerialNum);
        LocationGlobal.getConfig().deviceType = config.deviceType;
        LocationGlobal.getConfig().deviceModel = TextUtils.nonNull(Build.MODEL);
        LocationGlobal.getConfig().deviceManufacturer = TextUtils.nonNull(Build.MANUFACTURER);
        LocationGlobal.getConfig().deviceBrand = TextUtils.nonNull(Build.BRAND);
        LocationGlobal.getConfig().deviceOsVersionCode = Build.VERSION.SDK_INT;
        LocationGlobal.getConfig().deviceOsVersionName = TextUtils.nonNull(Build.VERSION.RELEASE);
        LocationGlobal.getConfig().deviceMac = TextUtils.nonNull(config.deviceMac);
        LocationGlobal.getConfig().pid = AppUtils.getPid();

        // Only a LocationConfigEx can carry recorder and network implementations, and each one is
        // installed only when it is non-null.
        if (config instanceof LocationConfigEx) {
            LocationConfigEx configEx = (LocationConfigEx) config;
            if (configEx.recorderImpl != null) {
                LocationContext.initRecorder(configEx.recorderImpl);
            }
            if (configEx.networkImpl != null) {
                LocationContext.initNetwork(configEx.networkImpl);
            }
        }

        // With delayInit false, the heavy startup runs inside this synchronized call, and mInited
        // becomes true only after it completes.
        if (!delayInit) {
            delayInit();
        }

        mInited = true;
    }

    /**
     * Returns false in every case.
     */
    public boolean isDebugLogEnable() {
        return false;
    }

    /**
     * Returns false in every case.
     */
    public boolean isRTKMockEnable() {
        return false;
    }

    public boolean isLocationDim() {
        return LocationContext.getSignal().getDevice().isLocationDim();
    }

    /**
     * Returns the value the native call produces as a long; this is static and does not require an
     * instance or init.
     */
    public static long createPosModulePtr() {
        return NativeLocationRequst.createAmapLocEngine();
    }

    public static long fetchPosModulePtrForArWalk(long ptr) {
        return NativeLocationRequst.fetchPosModulePtrForArWalk(ptr);
    }

    public static void setAmapBaseInfo(int key, String value) {
        NativeLocationRequst.setAmapBaseInfo(key, value);
    }

    /**
     * Order: the Java-side foreground flag is updated before the engine is told, and the signal
     * layer retries afterwards with the new state already in place.
     */
    public void notifyAppEnterForeBack(boolean isForeGround) {
        LogUtils.s(TAG, "110128_" + isForeGround);
        LocationGlobal.setForeground(isForeGround);
        NativeLocationRequst.notifyAppEnterForeBack(isForeGround);
        LocationContext.getSignal().retry();
    }

    /**
     * isNative picks exactly one path. The Java path stores the raw byte, while the native path
     * turns it into a boolean that is true only for 1, so a state of 2 reaches the engine as
     * false.
     */
    public void notifyCarConnect(byte state, boolean isNative) {
        if (!isNative) {
            LocationGlobal.setCarConnect(state);
        } else {
            NativeLocationRequst.notifyCarConnect(state == 1);
        }
    }

    public void notifyEventChanged(int event, int param) {
        NativeLocationRequst.notifyEventChanged(event, param, 0, 0, null);
    }

    public void notifyFeedback(long feedbackType) {
        NativeLocationRequst.sendFeedback(feedbackType);
    }

    public void notifyMagnetometerInterfere() {
        NativeLocationRequst.notifyMagInterfere();
    }

    public void notifyPermissionChanged() {
        NativeLocationRequst.notifyPermissionChanged();
    }

    public void notifySceneChanged(int scene, boolean flag) {
        // Scene 15 goes only to the engine and leaves the global scene and system feedback
        // untouched.
        if (scene == 15) {
            NativeLocationRequst.notifySceneChanged(scene, flag);
            return;
        }

        // When flag is false, the global scene is reset to 0 while the engine still receives the
        // real scene number with false; for example, (3, false) stores 0 and sends (3, false).
        LogUtils.s(110129, String.valueOf(flag ? scene : 0));
        LocationGlobal.setScene(flag ? scene : 0);
        NativeLocationRequst.notifySceneChanged(scene, flag);
        mSystemFeedback.sendSceneChanged();
    }

    /**
     * Flips the flag without synchronization; delayInit reads it to gate the Wi-Fi and cell native
     * init.
     */
    @Override
    public void onPrepared() {
        mLooperInited = true;
    }

    /**
     * A null value is ignored. The Java cloud helper is updated before the engine receives the
     * same JSON as text.
     */
    public void sendCloudCommond(JSONObject values) {
        if (values != null) {
            CloudHelper.getInstance().updateCloud(values);
            NativeLocationRequst.updateCloudCommand(values.toString());
        }
    }

    public void setAmapLogSetting(boolean useLocationRecorder, boolean debug, int debugFlag) {
        NativeLocationRequst.setAmapLogSetting(useLocationRecorder, debug, debugFlag);
    }

    public void setDebugLogEnable(boolean enable) {
    }

    public void setDevDirection(int direction) {
        LocationGlobal.setDevDirection(direction);
    }

    public void setFeedbackInfo(String json) {
        NativeLocationRequst.setAmapUserFeedback(json);
    }

    public void setFilterSensorTypes(String types) {
        NativeLocationRequst.sendExtras("mock_filter_sensor", 0, 0, types);
    }

    public void setNaviMode(boolean startNaviMode) {
        LocationGlobal.setNavi(startNaviMode);
        NativeLocationRequst.notifyNavi(startNaviMode);
    }

    public void setPcdListener(AmapPcdListener listener) {
        mOutterPcdListener = listener;
    }

    public void setStatusListener(LocationStatusListener locationStatusListener) {
        mOutterLocationStatusListener = locationStatusListener;
    }

    /**
     * Starts the signal layer before the engine, so that signal sources exist when the engine
     * begins to request them; stop shuts them down in the reverse order.
     */
    public void start() {
        LocationContext.getSignal().start();
        NativeLocationRequst.start();
    }

    /**
     * The listener is stored before the engine starts, so that the first fused result posted by
     * the callback can reach it. The under-park recognizer runs only while fused updates are on.
     */
    public void startFusedLocationUpdates(int mode, long interval, float distance, boolean useGps,
                                          boolean useRadioLoc, AmapLocationListener listener) {
        mOutterFusedLocationListener = listener;
        NativeLocationRequst.startFusedLocationUpdates(mode, interval, distance, useGps, useRadioLoc);
        mUnderParkRecognizer.start();
    }

    public void startNetworkLocationUpdates(long interval, boolean needAddress, AmapLocationListener listener) {
        mOutterNetworkLocationListener = listener;
        NativeLocationRequst.startNetworkLocationUpdates(interval, needAddress);
    }

    public void stop() {
        NativeLocationRequst.stop();
        LocationContext.getSignal().stop();
    }

    /**
     * The listener is cleared only after the engine has stopped, but a result already posted to
     * the work handler may still find it null and is then dropped.
     */
    public void stopFusedLocationUpdates() {
        mUnderParkRecognizer.stop();
        NativeLocationRequst.stopFusedLocationUpdates();
        mOutterFusedLocationListener = null;
    }

    public void stopNetworkLocationUpdates() {
        NativeLocationRequst.stopNetworkLocationUpdates();
        mOutterNetworkLocationListener = null;
    }

    /**
     * The global adcode is set before the engine is notified, so that Java-side readers and the
     * engine agree once the call returns.
     */
    public void updateAdcode(String province, boolean isLimitProvince, boolean isLongReboot) {
        LocationGlobal.setAdcode(province);
        NativeLocationRequst.updateAdcode(province, isLimitProvince, isLongReboot);
    }

    /**
     * Only the three per-install identifiers can change here, and each changes only when the new
     * value is non-empty and differs. The whole global config is then pushed to the engine even
     * when nothing changed.
     */
    public void updateConfig(LocationConfig config, LocationConfigEx configEx) {
        if (!TextUtils.isEmpty(config.perAdiu) && !config.perAdiu.equals(LocationGlobal.getConfig().perAdiu)) {
            LocationGlobal.getConfig().perAdiu = config.perAdiu;
        }

        if (!TextUtils.isEmpty(config.perTid) && !config.perTid.equals(LocationGlobal.getConfig().perTid)) {
            LocationGlobal.getConfig().perTid = config.perTid;
        }

        if (!TextUtils.isEmpty(config.perOaid) && !config.perOaid.equals(LocationGlobal.getConfig().perOaid)) {
            LocationGlobal.getConfig().perOaid = config.perOaid;
        }

        NativeLocationRequst.updateConfig(LocationGlobal.getConfig());
    }

    public void updatePcd() {
        NativeLocationRequst.updatePcd();
    }

    public void enableRTKMock(boolean enable) {
    }

    public void enableUseSystemSignal(boolean enable) {
    }

    public void fakeNetworkLocation(boolean fake) {
    }

    public void fakeRtkLocation(boolean fake) {
    }

    public void filterGnss(boolean filter) {
    }

    /**
     * Inner class, so each event reads the outer listener fields at the moment it runs. Result
     * events are wrapped in a Runnable and posted to the work handler, or run inline on the
     * engine's calling thread when no handler exists. Most request events go straight to the
     * proxies on the calling thread.
     */
    public class NativeLocationCallback implements INativeLocationCallback {
        /**
         * Timestamps of the last summary-level log for base and match locations, used to throttle
         * those logs to one a minute.
         */
        private long mLocPrintTime = 0;
        private long mMatchLocPrintTime = 0;
        private final NativeLocatorProxy mNativeLocatorProxy = new NativeLocatorProxy();
        private final NativeGnssProxy mNativeGnssProxy = new NativeGnssProxy();
        private final NativeWifiProxy mNativeWifiProxy = new NativeWifiProxy();
        private final NativeCellProxy mNativeCellProxy = new NativeCellProxy();
        private final NativeBluetoothProxy mNativeBluetoothProxy = new NativeBluetoothProxy();
        private final NativeDiffDataProxy mNativeDiffDataProxy = new NativeDiffDataProxy();
        private final NativeAudioProxy mNativeAudioProxy = new NativeAudioProxy();

        /**
         * Calls a static method by reflection; any Throwable, including a missing class, produces
         * null, and a non-null result is turned into text with String.valueOf.
         */
        @Override
        public String aosEncrypt(String src) {
            Object ret = null;
            try {
                ret = ReflectUtils.invokeStaticMethod("com.autonavi.jni.server.aos.ServerkeyNative",
                        "amapEncode", new Object[]{src}, new Class[]{String.class});
            } catch (Throwable ignored) {

            }

            return ret != null ? String.valueOf(ret) : null;
        }

        /**
         * Same reflective path as aosEncrypt, with the raw result cast to byte[]; any Throwable
         * produces null.
         */
        @Override
        public byte[] aosEncryptBinary(byte[] src) {
            Object ret = null;
            try {
                ret = ReflectUtils.invokeStaticMethod("com.autonavi.jni.server.aos.ServerkeyNative",
                        "amapEncodeBinary", new Object[]{src}, new Class[]{byte[].class});
            } catch (Throwable ignored) {

            }

            return ret != null ? (byte[]) ret : null;
        }

        /**
         * Null or empty providers return null at once. Only the GPS and network providers are
         * converted, and any other provider, or a null system fix, returns null.
         */
        @Override
        public AmapLocation getLastKnownLocation(String provider) {
            if (provider == null || provider.isEmpty()) {
                return null;
            }

            try {
                Location location = SystemHelper.getLocaitionManager().getLastKnownLocation(provider);
                if (location == null) {
                    return null;
                }

                if (LocationManager.GPS_PROVIDER.equals(provider)) {
                    // The GPS fix is converted with 0 in the third argument, while the network
                    // branch uses 1; the remaining arguments are the same in both branches.
                    return TypeConverter.transLocation(location, LocationManager.GPS_PROVIDER, 0, -999,
                            true, true, -1);
                } else if (LocationManager.NETWORK_PROVIDER.equals(provider)) {
                    return TypeConverter.transLocation(location, LocationManager.NETWORK_PROVIDER, 1, -999,
                            true, true, -1);
                }
            } catch (Exception e) {
                LogUtils.e("LocationHelper", "Error getting last known location", e);
            }
            return null;
        }

        @Override
        public byte[] laneLndsDataEncode(byte[] data) {
            return AMSBridge.getInstance().laneLndsDataEncode(data);
        }

        /**
         * The engine's main fused result goes first to the app listener, then into LocationGlobal,
         * then to system feedback, all in one Runnable, so that they see the same location in
         * order.
         */
        @Override
        public void onBaseLocationChanged(final AmapLocation amapLocation) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    long mLastCurTime = System.currentTimeMillis();
                    // A summary-level log is written at most once every 60 s, and the updates in
                    // between go to info level. For example, fixes at 0 s, 30 s and 61 s log at
                    // summary, info and summary levels.
                    if (mLastCurTime - mLocPrintTime > 60 * 1000) {
                        mLocPrintTime = mLastCurTime;
                        LogUtils.s(TAG, "get main loc:" + TextUtils.getLocationLog(amapLocation));
                    } else {
                        LogUtils.i(TAG, "get main loc:" + TextUtils.getLocationLog(amapLocation));
                    }

                    // The field is read once into a local, so that a concurrent
                    // stopFusedLocationUpdates cannot null it between the check and the call.
                    AmapLocationListener listener = mOutterFusedLocationListener;
                    if (listener != null) {
                        listener.onLocationChanged(amapLocation);
                    }

                    LocationGlobal.setLatestLocation(amapLocation);

                    mSystemFeedback.sendLocationBase(amapLocation);
                }
            };

            Handler handler = LocationContext.getWorkHandler();
            if (handler != null) {
                handler.post(runnable);
            } else {
                runnable.run();
            }
        }

        @Override
        public void onCommonInfoReport(final String msg, final long arg1, final long arg2, final byte[] arg3, final String arg4) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // The "resetGnssRequest" message is handled internally by resetting the GNSS
                    // request and is not forwarded to the status listener; every other message is
                    // passed on unchanged.
                    if (msg.equals("resetGnssRequest")) {
                        LocationContext.getSignal().getGnss().resetGnssRequest();
                    } else {
                        LocationStatusListener listener = mOutterLocationStatusListener;
                        if (listener != null) {
                            listener.onCommonInfoReport(msg, arg1, arg2, arg3, arg4);
                        }
                    }
                }
            };

            Handler handler = LocationContext.getWorkHandler();
            if (handler != null) {
                handler.post(runnable);
            } else {
                runnable.run();
            }
        }

        @Override
        public void onDiffDataFeedback(final int type) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    mNativeDiffDataProxy.onDiffDataFeedback(type);
                }
            };

            Handler handler = LocationContext.getWorkHandler();
            if (handler != null) {
                handler.post(runnable);
            } else {
                runnable.run();
            }
        }

        /**
         * Turns the engine's GNSS-loss notice into a feedback reply; an empty or null JSON sends
         * nothing back.
         */
        @Override
        public void onGnssLoss(final String myInfoJson) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(myInfoJson)) {
                        try {
                            String reasonAndInfo = mSystemFeedback.fetchGnssTimeoutReason(myInfoJson);
                            if (reasonAndInfo != null) {
                                // The reason is expected as "code#info": "5#abc" sends (5, "abc"),
                                // a null reason sends (-1, null), and a parse failure is logged
                                // without a reply.
                                String[] split = reasonAndInfo.split("#");
                                NativeLocationRequst.sendGnssLossSystemFeedback(Integer.parseInt(split[0]), split[1]);
                            } else {
                                NativeLocationRequst.sendGnssLossSystemFeedback(-1, null);
                            }
                        } catch (Exception e) {
                            LogUtils.d(e);
                        }
                    }
                }
            };

            Handler handler = LocationContext.getWorkHandler();
            if (handler != null) {
                handler.post(runnable);
            } else {
                runnable.run();
            }
        }

        @Override
        public void onLndsInfoUpdate(final int type, final byte[] data) {

            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    AMSBridge.getInstance().onLndsInfoUpdate(type, data);
                }
            };

            Handler handler = LocationContext.getWorkHandler();
            if (handler != null) {
                handler.post(runnable);
            } else {
                runnable.run();
            }
        }

        /**
         * Unlike base locations, match results are logged only at the throttled summary level, and
         * nothing is logged between throttled entries.
         */
        @Override
        public void onMatchLocationChanged(final AmapLocationMatch amapLocationMatch) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    long mLastCurTime = System.currentTimeMillis();
                    if (mLastCurTime - mMatchLocPrintTime > 60 * 1000) {
                        mMatchLocPrintTime = mLastCurTime;
                        LogUtils.s(TAG, "match loc:" + TextUtils.getLocationLog(amapLocationMatch));
                    }

                    // Only a listener that also implements AmapLocationExListener receives match
                    // results; a plain AmapLocationListener silently misses them.
                    AmapLocationListener listener = mOutterFusedLocationListener;
                    if (listener instanceof AmapLocationExListener) {
                        ((AmapLocationExListener) listener).onLocationMatchChanged(amapLocationMatch);
                    }

                    LocationGlobal.setLatestLocationMatch(amapLocationMatch);

                    // A yaw type of 3 notifies the under-park recognizer, and other types only
                    // update the global match.
                    if (amapLocationMatch.getYawType() == 3) {
                        mUnderParkRecognizer.yaw();
                    }
                }
            };

            Handler handler = LocationContext.getWorkHandler();
            if (handler != null) {
                handler.post(runnable);
            } else {
                runnable.run();
            }
        }

        /**
         * Delivered only to the listener set by startNetworkLocationUpdates, which is separate
         * from the fused listener.
         */
        @Override
        public void onNetworkLocationChanged(final AmapLocation amapLocation) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    LogUtils.i(TAG, "onNetworkLocationChanged:" + TextUtils.getLocationLog(amapLocation));
                    AmapLocationListener listener = mOutterNetworkLocationListener;
                    if (listener != null) {
                        listener.onLocationChanged(amapLocation);
                    }
                }
            };

            Handler handler = LocationContext.getWorkHandler();
            if (handler != null) {
                handler.post(runnable);
            } else {
                runnable.run();
            }
        }

        @Override
        public void onNotifyHDArea(final boolean isInHD) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    AMSBridge.getInstance().onNotifyHDArea(isInHD);
                }
            };

            Handler handler = LocationContext.getWorkHandler();
            if (handler != null) {
                handler.post(runnable);
            } else {
                runnable.run();
            }
        }

        /**
         * The fourth argument to the PCD listener is always null on this path.
         */
        @Override
        public void onPcdChange(final int status, final int id, final int nLocalTick) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    AmapPcdListener listener = mOutterPcdListener;
                    if (listener != null) {
                        listener.onResult(status, id, nLocalTick, null);
                    }
                }
            };

            Handler handler = LocationContext.getWorkHandler();
            if (handler != null) {
                handler.post(runnable);
            } else {
                runnable.run();
            }
        }

        @Override
        public void onPosPerceptionChanged(final int perceptionType, final int event, final String message, final String messageExt, final int displayMode) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    LocationStatusListener listener = mOutterLocationStatusListener;
                    if (listener != null) {
                        listener.onPosPerceptionChanged(perceptionType, event, message, messageExt, displayMode);
                    }

                    // Every perception event reaches the status listener first; type 4 is also
                    // sent to system feedback as a corner-mark event.
                    if (perceptionType == 4) {
                        mSystemFeedback.sendCornerMarkEvent(event);
                    }
                }
            };

            Handler handler = LocationContext.getWorkHandler();
            if (handler != null) {
                handler.post(runnable);
            } else {
                runnable.run();
            }
        }

        /**
         * The request methods below run on the engine's calling thread and go straight to the
         * proxies. onRequestLocator is the exception: it is posted to the work handler.
         */
        @Override
        public void onRequestAudioData(boolean request) {
            mNativeAudioProxy.request(request);
        }

        @Override
        public void onRequestCell(boolean request, int updateTime, boolean forceRequest) {
            mNativeCellProxy.request(request, updateTime, forceRequest);
        }

        @Override
        public void onRequestClassicBluetooth(boolean request, int updateTime, boolean forceRequest) {
            mNativeBluetoothProxy.onRequestClassicBluetooth(request, updateTime, forceRequest);
        }

        @Override
        public void onRequestDiffData(final int requestSource, final boolean request) {
            mNativeDiffDataProxy.onRequestDiffData(requestSource, request);
        }

        @Override
        public void onRequestGnss(boolean request) {
            mNativeGnssProxy.onRequestGnss(request);
        }

        @Override
        public void onRequestIBeacon(boolean request, int updateTime, boolean force, String[] uuids) {
            mNativeBluetoothProxy.onRequestIBeacon(request, updateTime, force);
        }

        /**
         * Posted to the work handler like the result callbacks, so the locator proxy's
         * registration runs on that thread when it exists.
         */
        @Override
        public void onRequestLocator(final String provider, final LocationParam locationParam, final boolean request) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    mNativeLocatorProxy.onRequestLocator(provider, locationParam, request);
                }
            };

            Handler handler = LocationContext.getWorkHandler();
            if (handler != null) {
                handler.post(runnable);
            } else {
                runnable.run();
            }
        }

        @Override
        public void onRequestMeasurement(boolean request) {
            mNativeGnssProxy.onRequestMeasurement(request);
        }

        @Override
        public void onRequestNmea(boolean request) {
            mNativeGnssProxy.onRequestNmea(request);
        }

        @Override
        public void onRequestPassiveGnss(boolean request) {
            mNativeGnssProxy.onRequestPassiveGnss(request);
        }

        @Override
        public void onRequestSatellite(boolean request) {
            mNativeGnssProxy.onRequestSatellite(request);
        }

        @Override
        public void onRequestSensor(boolean request, int[] sensors) {
        }

        @Override
        public void onRequestSysloc(boolean request) {
            mNativeLocatorProxy.onRequestSysloc(request);
        }

        @Override
        public void onRequestWifi(boolean request, int updateTime, boolean forceRequest) {
            mNativeWifiProxy.request(request, updateTime, forceRequest);
        }

        /**
         * Posted to the work handler, so the recognizer's consume runs on the same thread as the
         * yaw calls made from onMatchLocationChanged.
         */
        @Override
        public void onUnderParkInfoUsed(final boolean used) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    mUnderParkRecognizer.consume(used);
                }
            };

            Handler handler = LocationContext.getWorkHandler();
            if (handler != null) {
                handler.post(runnable);
            } else {
                runnable.run();
            }
        }
    }
}
