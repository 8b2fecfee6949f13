/*
 * Holds the app's shared service dependencies in static volatile fields. Startup code registers
 * each implementation through a setup or init method, and any thread later reads it back through
 * the matching getter. Volatile makes a registration visible to other threads without locking, but
 * nothing orders setup against use, so getters for services not yet registered return null. The SO
 * loader is the exception: it starts as a built-in default that calls System.loadLibrary. The
 * HTTP, ACCS, OSS and reachability getters read through the registered network service on every
 * call and return null while none is set.
 */
package com.amap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.bundle.pluginframework.api.IPluginFeatures;
import com.amap.bundle.pluginframework.api.PluginHostStandIn;
import com.amap.cloudconfig.api.ICloudConfigService;
import com.amap.location.api.ILocationService;
import com.amap.logs.api.IAppMonitorService;
import com.amap.logs.api.IBehaviorService;
import com.amap.media.IMediaService;
import com.amap.network.api.INetworkService;
import com.amap.network.api.accs.IACCSService;
import com.amap.network.api.http.IHttpService;
import com.amap.network.api.oss.IOSSService;
import com.amap.network.api.support.reachability.INetworkReachability;
import com.amap.utils.IImageUtils;
import com.cynetia.navisdk.utils.AdapterLog;

import unnamed.KeyValueCallback;
import unnamed.ImageViewLoader;
import unnamed.EngineModuleService;
import unnamed.ProcessInfoProvider;
import unnamed.SoLoader;

/**
 * AppInterfaces: 基础依赖接口管理中心
 * AppInterfaces: Basic dependency interface management center
 *
 */
public class AppInterfaces {
    private static final String TAG = "AppInterfaces";

    private static volatile @Nullable ProcessInfoProvider sGlobalConfig;

    private static volatile @Nullable ImageViewLoader mImageLoader;

    private static volatile @Nullable INetworkService sNetworkService;

    private static volatile @Nullable EngineModuleService sModuleService;

    private static volatile @Nullable ICloudConfigService sCloudConfigService;

    private static volatile @Nullable IAppMonitorService sAppMonitorService;

    private static volatile @Nullable IBehaviorService sBehaviorService;

    private static volatile IImageUtils sImageUtils;

    private static volatile SoLoader sSoLoader;

    /**
     * Used until setupSoLoader installs another loader. It passes the plain library name to
     * System.loadLibrary, and getSoLoader compares against this exact instance to tell whether it
     * is still in place.
     */
    private static final SoLoader sDefaultSoLoader = new SoLoader() {

        @Override
        public final void loadLibrary(String name) {
            System.loadLibrary(name);
        }
    };

    private static volatile @Nullable IMediaService sMediaService;

    private static volatile @Nullable ILocationService sLocationService;

    private static volatile @Nullable KeyValueCallback sDumpCrashService;
    /** The plug-in host's features; this build has no plug-in host, only its stand-in. */
    private static final IPluginFeatures sPluginFeatures = new PluginHostStandIn();

    static {
        // Set in the static initializer so getSoLoader returns a working loader even before any
        // setup call, unless setupSoLoader is later given null.
        sSoLoader = sDefaultSoLoader;
    }

    /**
     * 获取 SO 库加载器 Obtain so library loader
     *
     * @return SO 库加载器
     */
    public static SoLoader getSoLoader() {
        // This is an identity check, so only the built-in default triggers the warning. The
        // default is still returned, so callers keep loading libraries, but the log shows that no
        // loader was set up.
        if (sSoLoader == sDefaultSoLoader) {
            AdapterLog.error(TAG, "Warning! SoLoader is DefaultSoLoader");
        }
        return sSoLoader;
    }

    public static void setupSoLoader(SoLoader soLoader) {
        // Accepts any value, null included, and the volatile write makes it visible to later
        // getSoLoader calls on other threads. Passing the default back brings the warning back.
        sSoLoader = soLoader;
    }

    public static IPluginFeatures getPluginFeatures() {
        return sPluginFeatures;
    }

    /**
     * 获取定位服务提供方 Obtain a positioning service provider
     *
     * @return 定位服务
     */
    public static ILocationService getLocationService() {
        return sLocationService;
    }

    public static void initLocationService(ILocationService locationService) {
        sLocationService = locationService;
    }

    public static void setupAppGlobalConfig(ProcessInfoProvider config) {
        // Must run before AppGlobal.getProcessInfo, which calls getProcessInfo on this value
        // without a null check and would throw NullPointerException.
        sGlobalConfig = config;
    }

    public static void setUpAppMonitorService(IAppMonitorService appMonitorService) {
        sAppMonitorService = appMonitorService;
    }

    public static void setupCloudConfigService(ICloudConfigService service) {
        sCloudConfigService = service;
    }

    public static void setupBehaviorService(IBehaviorService behaviorService) {
        sBehaviorService = behaviorService;
    }

    public static void setupImageLoader(ImageViewLoader MImageLoader) {
        mImageLoader = MImageLoader;
    }

    public static void setupModuleService(EngineModuleService moduleService) {
        sModuleService = moduleService;
    }

    public static void setupMediaService(@NonNull IMediaService mediaService) {
        sMediaService = mediaService;
    }

    public static ProcessInfoProvider getGlobalConfig() {
        return sGlobalConfig;
    }

    public static void setupImageUtils(IImageUtils imageUtils) {
        sImageUtils = imageUtils;
    }

    public static @NonNull
    ImageViewLoader getImageLoader() {
        return mImageLoader;
    }

    /**
     * 获取图片库工具类 Get picture library tool class
     *
     * @return 图片库工具类
     */
    public static @NonNull
    IImageUtils getImageUtils() {
        return sImageUtils;
    }

    public static @Nullable
    IHttpService getHttpService() {
        // Nothing is cached here, so a later setupNetworkService changes what this returns on the
        // next call.
        return sNetworkService == null ? null : sNetworkService.getHttpService();
    }

    public static @Nullable
    IACCSService getACCSService() {
        return sNetworkService == null ? null : sNetworkService.getACCSService();
    }

    public static @Nullable
    IOSSService getOSSService() {
        return sNetworkService == null ? null : sNetworkService.getOSSService();
    }

    public static ICloudConfigService getCloudConfigService() {
        return sCloudConfigService;
    }

    public static @Nullable
    INetworkReachability getNetworkReachability() {
        return sNetworkService == null ? null : sNetworkService.getNetworkReachability();
    }

    public static @Nullable
    INetworkService getNetworkService() {
        return sNetworkService;
    }

    public static IAppMonitorService getAppMonitorService() {
        return sAppMonitorService;
    }

    public static IBehaviorService getBehaviorService() {
        return sBehaviorService;
    }

    public static void setupNetworkService(INetworkService nsService) {
        // Replacing the network service also changes what the HTTP, ACCS, OSS and reachability
        // getters return, because each reads this field on every call.
        sNetworkService = nsService;
    }

    public static EngineModuleService getModuleService() {
        return sModuleService;
    }

    public static KeyValueCallback getDumpCrashService() {
        return sDumpCrashService;
    }

}
