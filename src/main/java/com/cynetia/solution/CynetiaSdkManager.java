/*
 * Bootstraps a navigation SDK inside an Android app through static entry points that the host
 * calls at fixed lifecycle moments. initApplication throws unless it runs on the main thread. It
 * restores cached cloud-control configs from SharedPreferences, resolves the SDK and map
 * languages, and records how often the app cold-starts. It then builds the network path whitelist
 * and IPv6 policy before setting initialized. initActivity replays foreground handling once
 * initialized is set and starts a cloud-config fetch. It then wires the shared mock
 * record/playback controller and debug switches into NaviManager for that activity. release undoes
 * the controller wiring and frees map views.
 */
package com.cynetia.solution;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.amap.AppInterfaces;
import com.amap.api.services.support.PairConcat;
import com.amap.api.services.support.SctxHelper;
import com.amap.api.services.support.ServerTimeSync;
import com.amap.api.services.support.TaxiSlog;
import com.amap.api.services.support.BusinessLog;
import com.amap.api.services.a.EyrieConfigCallback;
import com.amap.api.services.support.KeyLog;
import com.amap.api.services.support.NaviSdkStore;
import com.amap.api.services.a.AppLanguageHelper;
import com.amap.api.services.a.ApiEndpointConfig;
import com.amap.api.services.support.NaviSdkInitHolder;
import com.amap.api.services.support.NaviSdkInitMarker;
import com.amap.api.services.support.MemoryMonitor;
import com.amap.api.services.core.ServiceSettings;
import com.amap.bundle.cloudconfig.CloudConfigServiceImpl;
import com.amap.bundle.mapstorage.MapSharePreference;
import com.autonavi.jni.eyrie.amap.tbt.LogErrorMonitor;
import com.autonavi.jni.eyrie.amap.tbt.NaviManager;
import com.autonavi.jni.eyrie.amap.tbt.mock.MockFace;
import com.autonavi.jni.eyrie.amap.tbt.mock.MockPlaybackConfig;
import com.autonavi.jni.eyrie.amap.tbt.simulator.NaviSimulatorFace;
import com.autonavi.jni.startup.AppLifeCycle;
import com.autonavi.minimap.ajx3.loader.reflect.Ajx3NativeResourceLoader;
import unnamed.ActivityLifecycleManager;
import com.cynetia.jni.alc.ALCLogLevel;
import com.cynetia.navisdk.assembly.AssemblyManager;
import com.cynetia.navisdk.assembly.LanguageManager;
import com.cynetia.navisdk.assembly.business.AssembleLocation;
import com.cynetia.navisdk.assembly.business.CynetiaAudioManager;
import com.cynetia.navisdk.jni.CynetiaNetworkHelper;
import com.cynetia.navisdk.mock.MockNaviReceiver;
import com.cynetia.navisdk.slog.SExceptionLog;
import com.cynetia.navisdk.slog.SLogCore;
import com.cynetia.navisdk.utils.AdCodeCache;
import com.cynetia.navisdk.utils.AdapterEnv;
import com.cynetia.navisdk.utils.CynetiaNetOverseaHelper;
import com.cynetia.solution.ajxmodule.utils.AjxBitmapHelper;
import com.cynetia.solution.ajxmodule.utils.AjxLocalImageListener;
import com.cynetia.solution.alc.SLogManager;
import com.cynetia.solution.cloudconfig.CloudConfigManager;
import com.cynetia.solution.cloudconfig.bean.BaseCloudConfig;
import com.cynetia.solution.cloudconfig.bean.NetworkCloudConfig;
import com.cynetia.solution.map.CynetiaMapManager;
import com.cynetia.solution.service.CynetiaServiceManager;
import com.cynetia.solution.service.interfaces.IAjxBitmapLoader;
import com.cynetia.solution.service.interfaces.ISdkInfoService;
import com.cynetia.solution.service.interfaces.LanguageType;
import com.cynetia.solution.service.interfaces.attribute.SDKInfo;
import com.cynetia.solution.utils.HantChecker;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

import unnamed.MockManager;
import unnamed.MockRecordController;
import unnamed.NetworkPolicy;
import unnamed.OverseaState;

public class CynetiaSdkManager {

    public static final String TAG = "CynetiaSdkManager";

    /**
     * Set to true only as the last step of initApplication; initActivity's foreground branch does
     * nothing until it is true.
     */
    public static boolean initialized;
    /**
     * Set to true only inside initActivity's foreground branch, and nothing in this class resets
     * it, so that branch's work runs once after initialization.
     */
    public static boolean foreground;

    /**
     * Returns whatever context AppLanguageHelper.initLanguage produces from the given one, so a
     * caller can substitute it as its base context.
     */
    public static Context attachBaseContext(final Context context) {
        return AppLanguageHelper.initLanguage(context);
    }

    /**
     * Runs the foreground replay if needed, logs SDK info, starts the cloud-config fetch, and only
     * then does the per-activity wiring.
     */
    public static void initActivity(final Activity activity) {
        
        if (!foreground) {
            BusinessLog.warn(TAG, "initActivity", "not init Foreground");
            // If initActivity runs before initApplication has finished, foreground stays false and
            // the branch is retried on the next call.
            if (initialized) {
                SLogManager.getInstance().upload(1);

                TaxiSlog.record(ALCLogLevel.LOG_INFO,
                        "sctxInit",
                        "life",
                        "front",
                        "onFront");

                AppLifeCycle.onEnterForeground();

                // Passing true reports a move to the foreground; the lifecycle manager is told
                // only when AdapterEnv currently holds an activity, to avoid calling getClass on
                // null.
                AppInterfaces.getLocationService().vAppEnterForeBack(true);
                if (AdapterEnv.getActivity() != null) {
                    ActivityLifecycleManager.getInstance().onForeground(AdapterEnv.getActivity().getClass());
                }
                MemoryMonitor.InstanceHolder.INSTANCE.logMemoryInfo("onFront");

                // Assigned after all foreground steps, so an exception above leaves the flag false
                // and the branch runs again on the next initActivity.
                foreground = true;
            }
        }

        ISdkInfoService infoService = CynetiaServiceManager.getService(ISdkInfoService.class);
        // The lookup returns null when no ISdkInfoService is registered, and the SDK info log is
        // then skipped.
        if (infoService != null) {
            KeyLog.warn("sdkInfo", "sdkInfo", infoService.getSDKInfo());
        }

        BusinessLog.info(TAG, "initActivity", "activity:"+activity.hashCode());
        // 初始化云控
        CloudConfigManager.Holder.INSTANCE.startFetchCloudConfig();

        realInitActivity(activity);
    }

    /**
     * Wires per-activity services and the shared MockRecordController. The controller's
     * activityId, taken from the activity's hashCode, is the first argument of every
     * NaviManager.setConfig call below, so it must be assigned before those calls.
     */
    private static void realInitActivity(final Activity activity) {

        ServerTimeSync.syncAsync(activity);

        AssemblyManager.getInstance().initActivity(activity);
        AssembleLocation.init();

        AppInterfaces.getLocationService().vAppCreate();

        // 初始化Mock录制与回放配置
        MockRecordController controller = MockManager.getInstance().recordController;
        // The event receiver is created and registered only once and later activities reuse it.
        // release unregisters it and nulls the field, so the next initActivity registers a fresh
        // one.
        if (controller.eventReceiver == null) {
            // Inner-class instance bound to this controller, so engine events reach this
            // controller's state.
            controller.eventReceiver = controller.new EventReceiver();
            NaviManager.getInstance().registerEventReceiver(controller.eventReceiver);
        }
        // Overwritten on every call, so engine config always targets the most recently initialized
        // activity.
        controller.activityId = activity.hashCode();
        // Each debug switch is read from the "SharedPreferences" store and defaults to false when
        // absent, so a plain install runs with recording, playback video and debug overlays off.
        MockRecordController.setRecordVideoEnabled(new MapSharePreference("SharedPreferences").sharedPrefs()
                .getBoolean("com_amap_bundle_horus_mock_record_video", false));
        boolean playbackVideo = new MapSharePreference("SharedPreferences").sharedPrefs()
                .getBoolean("com_amap_bundle_horus_mock_playback_video", false);
        // A new playback config object is built and handed to MockFace on each call, carrying only
        // the screen-recording flag.
        MockPlaybackConfig playbackConfig = new MockPlaybackConfig();
        playbackConfig.enableScreenRecording = playbackVideo;
        MockFace.setMockPlaybackConfig(playbackConfig);
        controller.setUseSystemLogScreenshot(new MapSharePreference("SharedPreferences").sharedPrefs()
                .getBoolean("com_amap_bundle_horus_mock_use_system_logscreenshot", false));
        // The controller registers as screen recorder, record observer, playback observer and
        // simulator observer; release clears all four by passing null.
        MockFace.setMockScreenRecorder(controller);
        MockFace.setMockRecordObserver(controller);
        MockFace.setMockPlaybackObserver(controller);
        NaviSimulatorFace.setObserver(controller);
        // setConfig takes the activity id, a numeric key and a string value; this value is
        // formatted as a bracketed number, giving "[80]".
        NaviManager.getInstance()
                .setConfig(controller.activityId, 950, String.format("[%d]", 80));
        // Booleans become 1 or 0 before formatting; for example, a true card-debug flag below
        // produces the value {"isRenderDebug":1}.
        int dynamicScaleDebug = new MapSharePreference("SharedPreferences").sharedPrefs()
                .getBoolean("com_amap_bundle_horus_dynamic_scale_debug", false) ? 1 : 0;
        NaviManager.getInstance()
                .setConfig(controller.activityId, 1521,
                        String.format(Locale.getDefault(), "%d", dynamicScaleDebug));
        int cameraDebug = new MapSharePreference("SharedPreferences").sharedPrefs()
                .getBoolean("com_amap_bundle_horus_camera_debug", false) ? 1 : 0;
        NaviManager.getInstance()
                .setConfig(controller.activityId, 1538,
                        String.format(Locale.getDefault(), "%d", cameraDebug));
        NaviManager.getInstance()
                .setConfig(controller.activityId, 1521,
                        String.format(Locale.getDefault(), "%d", 0));
        int cardDebug = new MapSharePreference("SharedPreferences").sharedPrefs()
                .getBoolean("com_amap_bundle_horus_card_debug", false) ? 1 : 0;
        NaviManager.getInstance()
                .setConfig(controller.activityId, 1523,
                        String.format(Locale.getDefault(), "{\"isRenderDebug\":%d}", cardDebug));
        int drawAllTexture = new MapSharePreference("SharedPreferences").sharedPrefs()
                .getBoolean("com_amap_bundle_horus_draw_all_texture", false) ? 1 : 0;
        NaviManager.getInstance()
                .setConfig(controller.activityId, 1555,
                        String.format(Locale.getDefault(), "{\"isDrawAllTextureDebug\":%d}", drawAllTexture));
        int useLocalTts = new MapSharePreference("SharedPreferences").sharedPrefs()
                .getBoolean("com_amap_bundle_horus_mock_use_local_tts", false) ? 1 : 0;
        NaviManager.getInstance()
                .setConfig(controller.activityId, 331,
                        String.format(Locale.getDefault(), "%d", useLocalTts));

        MockManager mockManager = MockManager.getInstance();
        activity.getApplicationContext();
        MockRecordController listenerController = mockManager.recordController;
        // release later passes this callback to the cloud config service's removeListener under
        // the "engine_eyrie" key.
        listenerController.cloudConfigListener = new EyrieConfigCallback(listenerController);

        // The monitor flag is sent as 1 or 0, and the three trailing -1 arguments are passed as
        // they are.
        int logErrorMonitorConfig = new MapSharePreference(MapSharePreference.o0o0o00o0o00oo.SharedPreferences)
                .getBooleanValue("sp_key_logerror_monitor", false) ?  1 : 0;
        LogErrorMonitor.getInstance().setLogErrorRunningParam(logErrorMonitorConfig, -1, -1, -1);
        
        // Any exception, including the NullPointerException from requireNonNull when no network
        // service exists, yields an empty string, so a log write never fails on network lookup.
        SLogCore.getInstance().setNetInfoListener(() -> {
            try {
                return Objects.requireNonNull(AppInterfaces.getNetworkService()).getNetworkReachability().getNetworkStatus().description();
            } catch (Exception e) {
                return "";
            }
        });

        // Audio setup runs only for international builds.
        if (AdapterEnv.isInternationalBuildType()) {
            initAudio();
        }

        if (MemoryMonitor.InstanceHolder.INSTANCE.memEnabled) {
            MemoryMonitor.InstanceHolder.INSTANCE.startMonitor(true);
        }

        // The mock broadcast receiver is registered only when the engine build type code is
        // non-zero. From Android 13 (TIRAMISU) on, registerReceiver needs an explicit export flag;
        // RECEIVER_EXPORTED lets broadcasts sent from outside the app reach it.
        if (SDKInfo.getEngineBuildTypeCode() != 0) {
            MockNaviReceiver receiver = new MockNaviReceiver();
            IntentFilter filter = new IntentFilter("com.cynetia.MOCK_ACTION");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                activity.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                activity.registerReceiver(receiver, filter);
            }
        }

        HantChecker.Holder.INSTANCE.registerLocationListener();
    }

    private static void initAudio() {
        CynetiaAudioManager.getInstance().init();
    }

    /**
     * A null loader is logged as a warning but still passed on, so it replaces any loader set
     * earlier.
     */
    public static void setAjxBitmapLoader(final IAjxBitmapLoader ajxBitmapLoader) {

        if (ajxBitmapLoader == null) {
            BusinessLog.warn("sctxInit", "setAjxBitmapLoader", "ajxBitmapLoader is null");
        }
        AjxBitmapHelper.getInstance().setAjxBitmapLoader(ajxBitmapLoader);
    }

    /**
     * 通知SDK定位权限已变更
     */
    public static void notifyLocationPermissionChanged() {
        AppInterfaces.getLocationService().notifyPermissionChanged();
    }

    /**
     * Uses LANG_NULL, which initApplication's service-language choice maps to "zh-CN".
     */
    public static void initApplication(final Application application) {
        initApplication(application, LanguageType.LANG_NULL);
    }

    public static void initApplication(final Application application, LanguageType languageType) {
        // Checked before any state is touched, so a call off the main thread changes nothing.
        if (!SctxHelper.isMainThread()) {
            throw new RuntimeException("initApplication must be called in main thread");
        }

        // Set first because every later step reads the application back through
        // AdapterEnv.getApplication.
        AdapterEnv.setApplication(application);

        // 从本地缓存恢复云控配置
        CloudConfigManager cloudConfigManager = CloudConfigManager.Holder.INSTANCE;
        // Created only when absent, with capacity 8, so a repeated initApplication keeps entries
        // already loaded.
        if (cloudConfigManager.configMap == null) {
            cloudConfigManager.configMap = new HashMap<>(8);
        }
        // For each registered key, the cached string is passed to the value class's (String)
        // constructor through reflection. A missing or empty cache entry adds nothing. A
        // reflection failure is logged and the loop moves on to the next key.
        Iterator iterator = CloudConfigManager.configClassMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            try {
                String key = (String) entry.getKey();
                String cachedConfig = AdapterEnv.getApplication()
                        .getSharedPreferences("log_cloud_control_space", Context.MODE_PRIVATE)
                        .getString(key, null);
                if (!TextUtils.isEmpty(cachedConfig)) {
                    BaseCloudConfig baseConfig = (BaseCloudConfig) ((Class) entry.getValue())
                            .getConstructor(String.class).newInstance(cachedConfig);
                    cloudConfigManager.configMap.put(key, baseConfig);
                }
            } catch (IllegalAccessException | InstantiationException | NoSuchMethodException
                    | InvocationTargetException e) {
                SExceptionLog.e("sctxCloudConfig", "init", e, true);
            }
        }
        if (cloudConfigManager.rawConfigMap == null) {
            cloudConfigManager.rawConfigMap = new HashMap<>(8);
        }
        // "all_cloud_config_key" holds a JSON array of key names. Each name's cached string,
        // possibly null, is copied into rawConfigMap, and names starting with "engine_" also go to
        // CloudConfigServiceImpl. For example, ["engine_eyrie","network"] fills both rawConfigMap
        // entries but only sends engine_eyrie to the engine service. A malformed array stops the
        // loop and keeps the keys already added.
        String allConfigKeys = AdapterEnv.getApplication()
                .getSharedPreferences("log_cloud_control_space", Context.MODE_PRIVATE)
                .getString("all_cloud_config_key", null);
        if (!TextUtils.isEmpty(allConfigKeys)) {
            try {
                JSONArray keyArray = new JSONArray(allConfigKeys);
                for (int i = 0; i < keyArray.length(); i++) {
                    String configKey = keyArray.getString(i);
                    cloudConfigManager.rawConfigMap.put(configKey,
                            AdapterEnv.getApplication()
                                    .getSharedPreferences("log_cloud_control_space", Context.MODE_PRIVATE)
                                    .getString(configKey, null));
                    if (configKey.startsWith("engine_")) {
                        CloudConfigServiceImpl.getInstance().addKeyValue(configKey,
                                AdapterEnv.getApplication()
                                        .getSharedPreferences("log_cloud_control_space", Context.MODE_PRIVATE)
                                        .getString(configKey, null));
                    }
                }
            } catch (JSONException ignored) {
            }
        }

        SLogManager.getInstance().initSLog(application);
        HantChecker hantChecker = HantChecker.Holder.INSTANCE;
        // The requested type is resolved to the map language; a null request or a null result
        // becomes an empty string in the two values below.
        LanguageType sdkLanguage = hantChecker.resolveLanguageType(languageType);
        String language = languageType != null ? languageType.getValue() : "";
        String mapLanguage = sdkLanguage != null ? sdkLanguage.getValue() : "";
        // 配置并设置SDK的所有语言
        LanguageManager.setLanguage(mapLanguage, language);
        // The assembly layer gets the requested language, not the resolved map language.
        AssemblyManager.getInstance().init(application, language);

        KeyLog.warn(TAG,"initApplication" , "mapLanguage:" + mapLanguage + "|language:" + language
                        + "|BuildType:" + AdapterEnv.getBuildTypeStr() + "|Adcode:" + AdCodeCache.getAdCode());
        BusinessLog.info(TAG,"initApplication" , "mapLanguage:" + mapLanguage + "|language:" + language
                + "|BuildType:" + AdapterEnv.getBuildTypeStr() + "|Adcode:" + AdCodeCache.getAdCode());
        BusinessLog.info(TAG,"HantCheck" , hantChecker.statusMessage);

        // 设置是否显示隐私声明和用户是否同意过隐私策略。
        ServiceSettings.updatePrivacyShow(application, true, true);
        // Both privacy flags are passed as true on every call; the host has no say in them here.
        ServiceSettings.updatePrivacyAgree(application, true);


        // This record marks the start of cold initialization, before the cold-start count is
        // taken.
        TaxiSlog.record(ALCLogLevel.LOG_INFO,
                "sctxInit",
                "life",
                "start",
                "cloudStart");

        // 启动SDK 和配置初始化统计
        initColdStarUpTime();

        // The method reference is stored rather than called, so the share API URL is read whenever
        // the network helper asks for a host.
        CynetiaNetworkHelper.getInstance().setHostListener(ApiEndpointConfig::getShareApiUrl);
        Ajx3NativeResourceLoader.setAjxLocalImageListener(new AjxLocalImageListener());

        // A null type, LANG_NULL or LANG_ZH_HANS gives "zh-CN"; any other type passes its own
        // value, for example a type whose value is "en" sets "en".
        String country = languageType != null && languageType != LanguageType.LANG_NULL
                && languageType != LanguageType.LANG_ZH_HANS ? languageType.getValue() : "zh-CN";
        ServiceSettings.getInstance().setLanguage(country);
        ServiceSettings.getInstance().setInternational(AdapterEnv.isInternationalBuildType());

        // The whitelist always starts with the driving-route path; the cloud allowPathList can
        // only add to it.
        Set<String> whiteList = new HashSet<>();

        whiteList.add("plan/route/driving");

        // The "network" config exists only if it was restored from cache above or set by an
        // earlier fetch. Without it, NetworkPolicy.disableIpv6 is left as it was and the whitelist
        // stays at the single default path.
        NetworkCloudConfig cloudConfig = (NetworkCloudConfig) CloudConfigManager.Holder.INSTANCE.getCloudConfig("network");
        if (cloudConfig != null) {
            List<String> disableIpv6AdcodeList = cloudConfig.getDisableIpv6AdcodeList();

            boolean isAdcodeDisableIpv6 = isAdcodeDisableIpv6(AdCodeCache.getAdCode(), disableIpv6AdcodeList);

            boolean isAllDisableIpv6 = cloudConfig.isDisableIpv6();
            //其中的一个开关控制ipv6
            TaxiSlog.business(ALCLogLevel.LOG_INFO, "CynetiaNetworkUtils", "setLogProxy", "",
                    "isAdcodeDisableIpv6: " + isAdcodeDisableIpv6 + " isAllDisableIpv6: " + isAllDisableIpv6);
            // Either switch is enough: a matching adcode prefix or the global flag turns IPv6 off.
            NetworkPolicy.disableIpv6 = isAdcodeDisableIpv6 || isAllDisableIpv6;

            List<String> allowPathList = cloudConfig.getAllowPathList();
            if (allowPathList != null && !allowPathList.isEmpty()) {
                whiteList.addAll(allowPathList);
            }
        }

        TaxiSlog.business(ALCLogLevel.LOG_DEBUG, "CynetiaNetworkUtils", "setLogProxy", "",
                "whiteList: " + whiteList);
        // A new set is assigned in both branches, so later changes to the local whiteList do not
        // reach NetworkPolicy.
        if (whiteList.isEmpty()) {
            NetworkPolicy.whiteList = new HashSet<>();
        } else {
            NetworkPolicy.whiteList = new HashSet<>(whiteList);
        }

        NaviSdkInitHolder.Holder.INSTANCE.marker = new NaviSdkInitMarker();

        // Assigned last, so initActivity's foreground branch never sees a half-finished
        // initialization.
        initialized = true;
    }

    /**
     * 检查是否是禁用的adcode rules列表
     */
    private static boolean isAdcodeDisableIpv6(String adcode, List<String> rules) {
        // Matches on the first two characters of the adcode. For example, "110105" with rules
        // ["11"] returns true and with ["31"] returns false. An empty adcode, null or empty rules,
        // or an adcode shorter than two characters returns false without logging.
        boolean isDisable = false;
        if (!TextUtils.isEmpty(adcode)
                && rules != null && !rules.isEmpty()
                && !TextUtils.isEmpty(adcode) && adcode.length() >= 2) {
            String startStr = adcode.substring(0, 2); // 取adcode前2位
            if (rules.contains(startStr)) {
                isDisable = true;
                TaxiSlog.record(ALCLogLevel.LOG_INFO, "CynetiaNetworkUtils", "isAdcodeDisableIpv6", "", PairConcat.concat(startStr, " disable ipv6"));
            } else {
                TaxiSlog.business(ALCLogLevel.LOG_INFO, "CynetiaNetworkUtils", "isAdcodeDisableIpv6", "", PairConcat.concat(startStr, " enable ipv6"));
            }
        }
        return isDisable;
    }

    /**
     * 统计30秒内的冷启动次数并记录本次启动时间
     */
    private static void initColdStarUpTime() {
        // "startTime" holds comma-separated epoch milliseconds. Entries under 30000 ms old are
        // counted and kept; older or unparsable ones are dropped. For example, stored "1000,20000"
        // at now 35000 drops 1000 (34000 ms old) and keeps 20000 (15000 ms old). That gives count
        // 1, type "frequentTwo", and a new stored value of "20000,35000". Count 0 is "normal" and
        // 2 or more is "frequentMore". Any failure is swallowed, so startup never breaks on this
        // metric.
        try {
            long timeNow = System.currentTimeMillis();
            String startTimeS = null;
            // A read failure is caught on its own, so the run is treated as having no earlier
            // start times and the current time is still saved.
            try {
                startTimeS = AdapterEnv.getApplication().getSharedPreferences("amap_sctx_config",
                        Context.MODE_PRIVATE).getString("startTime", null);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            int count = 0;
            List<String> timeRefresh = new ArrayList<>();
            if (!TextUtils.isEmpty(startTimeS)) {
                String startTimeLast[] = startTimeS.split(",");
                for (String startTimeStr : startTimeLast) {
                    try {
                        long timeItem = Long.parseLong(startTimeStr.trim());
                        long difference = timeNow - timeItem;
                        if (difference < 30 * 1000L) {
                            count++;
                            timeRefresh.add(String.valueOf(timeItem));
                        }
                    } catch (NumberFormatException ignored) {}
                }
            }
            String type = "normal";
            if (count == 1) {
                type = "frequentTwo";
            } else if (count > 1) {
                type = "frequentMore";
            }

            TaxiSlog.record(ALCLogLevel.LOG_INFO, "custom_metric", "coldStart_android", type, "count:" + count);
            // The current start is appended after counting, so it never counts toward its own
            // frequency.
            timeRefresh.add(String.valueOf(timeNow));

            StringBuilder startTimeSb = new StringBuilder();
            for (int i = 0; i < timeRefresh.size(); i++) {
                if (i > 0) {
                    startTimeSb.append(",");
                }
                startTimeSb.append(timeRefresh.get(i));
            }
            NaviSdkStore.putString(AdapterEnv.getApplication(), "startTime", startTimeSb.toString());
        } catch (Exception ignored) {
        }
    }



    /**
     * ProcessLifecycleOwner reports whole-process transitions: onResume when the first activity
     * resumes, and onPause, after a short delay, when the last one pauses. Each call adds another
     * observer, so calling this twice doubles every notification.
     */
    public static void onApplicationCreate() {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onPause(LifecycleOwner owner) {
                AppLifeCycle.onEnterBackground();
            }

            @Override
            public void onResume(LifecycleOwner owner) {
                AppLifeCycle.onEnterForeground();
            }

            @Override
            public void onStart(@NonNull LifecycleOwner owner) {

            }
        });
    }


    //释放sdk
    public static void release() {
        // Reverses the controller wiring from realInitActivity. It leaves initialized and
        // foreground as they are, so a later initActivity skips the foreground branch but rewires
        // the controller.
        MockManager mockManager = MockManager.getInstance();
        AdapterEnv.getApplication();
        MockRecordController controller = mockManager.recordController;
        // Nulling the field after unregistering lets the next realInitActivity create and register
        // a new receiver.
        if (controller.eventReceiver != null) {
            NaviManager.getInstance().unregisterEventReceiver(controller.eventReceiver);
            controller.eventReceiver = null;
        }
        AppInterfaces.getCloudConfigService().removeListener("engine_eyrie", controller.cloudConfigListener);
        MockFace.setMockScreenRecorder(null);
        MockFace.setMockRecordObserver(null);
        MockFace.setMockPlaybackObserver(null);
        NaviSimulatorFace.setObserver(null);
        // Map views are released after all engine observers are detached.
        CynetiaMapManager.getInstance().releaseAllMapView();
    }

    /**
     * 切换国内国外
     */
    public static void switchOversea(boolean oversea) {
        // The oversea flag is kept in two places, and both are updated here.
        OverseaState.oversea = oversea;
        CynetiaNetOverseaHelper.setOversea(oversea);
    }


}
