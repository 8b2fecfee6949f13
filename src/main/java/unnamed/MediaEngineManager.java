/*
 * Manages a single DPS/AIM messaging engine held in a static volatile field, together with a
 * per-uid map of ImSessionManager objects owned by a lazily created singleton. updateImConfig
 * gathers the app key, device id, environment, long-link, media-host and upload addresses from app
 * config into a SelectionData. It then applies optional log settings from a JSON string, publishes
 * the data through ImService, calls initEngine and reports the result to the callback. initEngine
 * creates the engine and registers the AIM module if none exists yet, then pushes every setting
 * and installs a log handler. getManager, startEngine and createManager dereference engine
 * directly, so initEngine or createEngineIfNeeded must have run before them.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.dingpaas.aim.AIMModule;
import com.alibaba.dingpaas.base.DPSConnectionType;
import com.alibaba.dingpaas.base.DPSEngine;
import com.alibaba.dingpaas.base.DPSEngineStartListener;
import com.alibaba.dingpaas.base.DPSEnvType;
import com.alibaba.dingpaas.base.DPSLogLevel;
import com.alibaba.dingpaas.base.DPSManager;
import com.alibaba.dingpaas.base.DPSManagerCreateListener;
import com.alibaba.dingpaas.base.DPSMediaHost;
import com.alibaba.dingpaas.base.DPSSettingService;
import com.alibaba.dingpaas.base.DPSUserId;
import com.valdevia.android.deviceid.api.IDeviceIdService;
import com.ut.device.UTDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

public class MediaEngineManager {

    /**
     * Assigned only inside createEngineIfNeeded's lock. Volatile lets the unlocked null check
     * there see the reference once it has been published by another thread.
     */
    public static volatile DPSEngine engine;
    /**
     * Keyed by uid. Every method in this class that touches the map is synchronized on the
     * instance.
     */
    public final HashMap<String, ImSessionManager> sessions = new HashMap<>();

    static {
        // The native libraries load once, during class initialisation, before any static or
        // instance member of this class can be used.
        System.loadLibrary("dmojo_support");
        System.loadLibrary("sqlite3");
        System.loadLibrary("openssl");
        System.loadLibrary("gaea");
        System.loadLibrary("dps");
        System.loadLibrary("aim");
    }

    public MediaEngineManager() {
    }

    /**
     * The holder class is initialised on its first use, which gives one shared instance without
     * explicit locking.
     */
    public static class InstanceHolder {
        public static final MediaEngineManager INSTANCE = new MediaEngineManager();

        public static MediaEngineManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Releases the session before dropping it from the map. An unknown uid does nothing.
     */
    public synchronized void removeSession(String uid) {
        ImSessionManager sessionManager = sessions.get(uid);
        if (sessionManager != null) {
            sessionManager.release();
            sessions.remove(uid);
        }
    }

    /**
     * Replaces any session already stored under this uid without calling release on it.
     */
    public synchronized void putSession(String uid, ImSessionManager sessionManager) {
        sessions.put(uid, sessionManager);
    }

    /**
     * Returns the stored session for the uid, creating and storing a new one first if the key is
     * absent.
     */
    public synchronized ImSessionManager getOrCreateSession(String uid) {
        if (!sessions.containsKey(uid)) {
            ImSessionManager sessionManager = new ImSessionManager(uid);
            sessions.put(uid, sessionManager);
        }
        return sessions.get(uid);
    }

    public static MediaEngineManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * The fields of SelectionData carry the settings as follows: label is the app key, url the
     * device id, height the env type, title the long-link address, mediaType the media host,
     * coverUrl the upload address and width the log level.
     */
    public static void updateImConfig(String param, final VerifyCallback callback) {
        SelectionData responseData = new SelectionData();
        AppConfig appConfig = ((AppContextProvider) ServiceLookup.getDefaultImpl(AppContextProvider.class)).getAppContext().getConfig();
        responseData.label = appConfig.getConfig("ddIMKey");
        IDeviceIdService deviceIdService = (IDeviceIdService) ServiceLookup.getDefaultImpl(IDeviceIdService.class);
        String diu = deviceIdService.getDiu();
        // Falls back to the UTDevice utdid when the device-id service returns null or an empty
        // string.
        if (TextUtils.isEmpty(diu)) {
            diu = UTDevice.getUtdid(((AppContextProvider) ServiceLookup.getDefaultImpl(AppContextProvider.class)).getAppContext().getApplication());
        }
        responseData.url = diu;

        // This parse runs before the try block, so a missing or non-numeric envType throws to the
        // caller instead of reaching callback.onError.
        responseData.height = Integer.parseInt(appConfig.getConfig("envType"));
        responseData.title = appConfig.getConfig("longLinkServiceAddress");
        responseData.mediaType = appConfig.getConfig("mediaHost");
        responseData.coverUrl = appConfig.getConfig("fileUploadServerAddress");
        // Log level used unless the logConfig object in param supplies logLevel.
        responseData.width = 3;

        responseData.extras.put("amap", responseData.label);
        try {
            // A null or unparsable param fails here, before ImService or initEngine run. It is
            // reported as IMException code -2.
            JSONObject jsonObject = new JSONObject(param);
            JSONObject jsonLogConfig = jsonObject.optJSONObject("logConfig");
            if (jsonLogConfig != null) {
                if (jsonLogConfig.has("logEnable")) {
                    int logEnable = jsonLogConfig.optInt("logEnable");
                    // Only a logEnable of 1 enables logging. Any other value disables it,
                    // including a non-numeric one, which optInt reads as 0.
                    ImLog.logEnabled.set(logEnable == 1 ? true : false);
                }
                if (jsonLogConfig.has("logLevel")) {
                    int logLevel = jsonLogConfig.optInt("logLevel");
                    // One value feeds both the engine log threshold (through width) and ImLog's
                    // minimum level. For example, logLevel 2 sets both to 2.
                    responseData.width = jsonLogConfig.optInt("logLevel");
                    ImLog.minLevel.set(logLevel);
                }
            }
            ImService.setInstance(responseData);
            ImLog.info("IMManager", "initialize: " + responseData.toString() + " appKey:" +
                    responseData.label + " deviceId：" + responseData.url + " envType：" + responseData.height +
                    " longLink:" + responseData.title);
            // Success is reported only after initEngine returns without throwing. Starting the
            // engine is left to startEngine.
            initEngine(responseData);
            callback.onSuccess();
        } catch (Exception e) {
            ImLog.error("IMManager", "upDateImConfig parse param error: " + e.getMessage());
            callback.onError(new IMException(-2, e.getMessage()));
        }
    }

    /**
     * This method and notifyBackground do nothing until the engine exists.
     */
    public static void notifyForeground() {
        if (engine != null) engine.onAppWillEnterForeground();
    }

    public static void notifyBackground() {
        if (engine != null) engine.onAppDidEnterBackground();
    }

    /**
     * This method, startEngine and createManager have no null check, so they throw
     * NullPointerException if no engine has been created.
     */
    public static DPSManager getManager(DPSUserId identity) {
        return engine.getDPSManager(identity);
    }

    public static void startEngine(DPSEngineStartListener startListener) {
        engine.start(startListener);
    }

    /**
     * Double-checked locking on the class. The outer check skips the lock once the engine exists,
     * and the inner check stops two racing threads from each creating an engine.
     */
    public static void createEngineIfNeeded() {
        if (engine == null) {
            synchronized (MediaEngineManager.class) {
                if (engine == null) {
                    engine = DPSEngine.createDPSEngine();
                }
            }
        }
    }

    public static void createManager(DPSUserId identity, String appKey, HashMap<String, String> configuration, DPSManagerCreateListener managerCreateListener) {
        engine.createDPSManagerWithAppKey(identity, appKey, configuration, managerCreateListener);
    }

    public static void initEngine(SelectionData responseData) {
        // The AIM module is registered only when this call finds no engine. A repeated call only
        // reapplies the settings below.
        if (engine == null) {
            createEngineIfNeeded();
            // 注册AIM模块
            engine.registerModule(AIMModule.getModuleInfo());
        }
        DPSSettingService engineSettingService = engine.getSettingService();
        String dataPath = StorageUtils2.getImDir();
        DPSEnvType envType = DPSEnvType.forValue(responseData.height);
        engineSettingService.setDataPath(dataPath);
        engineSettingService.setAppID(responseData.label);
        engineSettingService.setMultiDomainSupport(true);
        AppConfig appConfig = ((AppContextProvider) ServiceLookup.getDefaultImpl(AppContextProvider.class)).getAppContext().getConfig();
        engineSettingService.setAppName(appConfig.getConfig("sdRoot"));
        engineSettingService.setAppVersion(appConfig.getConfig("versionName"));
        engineSettingService.setEnvType(envType);
        // SSL verification is turned off only for the daily environment.
        engineSettingService.setDisableSslVerify(envType == DPSEnvType.ENV_TYPE_DAILY);
        engineSettingService.setDeviceId(responseData.url);
        engineSettingService.setDeviceName(Build.MODEL);
        engineSettingService.setDeviceType(Build.MANUFACTURER);
        engineSettingService.setOSName("Android");
        engineSettingService.setOSVersion(String.valueOf(Build.VERSION.SDK_INT));
        engineSettingService.setDeviceLocale(Locale.getDefault().getLanguage());
        engineSettingService.setTimeZone(defaultTimeZoneId());
        AuthTokenCallback tokenCallback = new AuthTokenCallback(responseData);
        engineSettingService.setAuthTokenCallback(tokenCallback);
        engineSettingService.setLonglinkServerAddress(responseData.title);
        ArrayList<DPSMediaHost> mediaHosts = new ArrayList<>();
        // Builds a one-element host list from the configured media host, passing null as the first
        // constructor argument.
        DPSMediaHost dpsMediaHost = new DPSMediaHost(null, responseData.mediaType);
        mediaHosts.add(dpsMediaHost);
        engineSettingService.setMediaHost(mediaHosts);
        engineSettingService.setFileUploadServerAddress(responseData.coverUrl);
        engineSettingService.setLongLinkConnectionType(DPSConnectionType.CONNECTION_TYPE_BIFROST);

        // Engine log levels map onto ImLog as follows: 1 is info, 2 is warn, 3 is error, 4 is
        // fatal and any other value is debug. The threshold comes from width.
        DPSEngine.setLogHandler(DPSLogLevel.forValue(responseData.width), (dPSLogLevel, content) -> {
            switch (dPSLogLevel.getValue()) {
                case 1:
                    ImLog.info("AIM_SDK", content);
                    break;
                case 2:
                    ImLog.warn("AIM_SDK", content);
                    break;
                case 3:
                    ImLog.error("AIM_SDK", content);
                    break;
                case 4:
                    ImLog.fatal("AIM_SDK", content);
                    break;
                default:
                    ImLog.debug("AIM_SDK", content);
                    break;
            }
        });
    }

    /**
     * Returns the default zone's id, or Asia/Shanghai when the default zone is null or its id is
     * empty.
     */
    public static String defaultTimeZoneId() {
        TimeZone timeZone = TimeZone.getDefault();
        String id = (null == timeZone ? "" : timeZone.getID());
        if (TextUtils.isEmpty(id)) {
            id = "Asia/Shanghai";
        }
        return id;
    }

}
