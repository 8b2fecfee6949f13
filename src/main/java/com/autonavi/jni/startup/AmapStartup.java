/*
 * Gathers app startup settings and native service handles into plain holder objects, and exposes
 * static lifecycle and query entry points. The startup, module start and lazy init methods have
 * empty bodies; stop, release and the version, token, language and cache calls go to
 * ModuleService, and only initAmapmain calls a native method here. Constructors of the holder
 * classes zero every handle and set strings to empty, so nested objects exist as soon as their
 * parent is built. ALCProxy routes structured log records either to a taxi-specific calculator or
 * to the general recorder.
 */
package com.autonavi.jni.startup;

import android.text.TextUtils;

import com.amap.api.services.a.SlogRecorder;
import com.autonavi.jni.startup.lite.ModuleService;
import com.cynetia.navisdk.slog.SLogCore;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AmapStartup {

    private static native void nativeStartup(AmapNativeInterfaces amapNativeInterfaces, AbstractNativeAssembler nativeAssembler);

    private static native void nativeStartupOnSafe(AmapNativeInterfaces amapNativeInterfaces, AbstractNativeAssembler nativeAssembler);

    private static native void nativeStartupOnDemand(AmapNativeInterfaces amapNativeInterfaces, AbstractNativeAssembler nativeAssembler, int load_range);

    private static native void nativeStart(int moduleId, String moduleName, AbstractNativeAssembler nativeAssembler);

    private static native void nativeLazyInitModule(long handle, int moduleId, AbstractNativeAssembler nativeAssembler);

    private static native void nativeStop();

    private static native void nativeRelease();

    private static native String nativeGetVersion();

    private static native String nativeGetDeviceToken();

    private static native String nativeGetAppLanguage();

    private static native String nativeGetModuleVersion();

    private static native boolean nativeClearCache();

    private static native void nativeInitAmapmain(CoreAbility coreAbility);

    /**
     * Empty body: calling it does nothing, and nativeStartup is not reached from here; the same
     * holds for the next three methods.
     */
    public static void startup(AmapNativeInterfaces amapNativeInterfaces, AbstractNativeAssembler nativeAssembler) {
    }

    public static void startupOnSafe(AmapNativeInterfaces amapNativeInterfaces, AbstractNativeAssembler nativeAssembler) {
    }

    public static void startupOnDemand(AmapNativeInterfaces amapNativeInterfaces, AbstractNativeAssembler nativeAssembler, int load_range) {
    }

    public static void moduleStart(int moduleId, String moduleName, AbstractNativeAssembler nativeAssembler) {
    }


    public static void lazyInitModule(long handle, int moduleId, AbstractNativeAssembler nativeAssembler) {
    }

    /**
     * Delegates to ModuleService rather than nativeRelease, as stop does with nativeStop.
     */
    public static void release() {
        ModuleService.release();
    }

    public static void stop() {
        ModuleService.stop();
    }

    /**
     * Empty body; no module is started by this call.
     */
    public static void starModule(AmapNativeInterfaces amapNativeInterfaces, AbstractNativeAssembler nativeAssembler, int moduleId) {

    }

    /**
     * The one method here that calls its native counterpart; coreAbility is passed on unchanged.
     */
    public static void initAmapmain(CoreAbility coreAbility) {
        AmapStartup.nativeInitAmapmain(coreAbility);
    }

    /**
     * This and the next four queries return whatever ModuleService returns, not the native getters
     * declared above.
     */
    public static String getVersion() {
        return ModuleService.getVersion();
    }

    public static String getDeviceToken() {
        return ModuleService.getDeviceToken();
    }

    public static String getAppLanguage() {
        return ModuleService.getAppLanguage();
    }


    public static String getModuleVersion() {
        return ModuleService.getModuleVersion();
    }

    public static boolean clearCache() {
        return ModuleService.clearCache();
    }

    /**
     * Bundle passed to initAmapmain; each long field starts at 0L and appConfig is allocated, so
     * it is not null after construction.
     */
    public static class CoreAbility {
        public long messageThreadFactory;

        public AmapAppConfig appConfig;

        public long fileFactory;

        public long amapStore;

        public long containerAPIRegister;

        public CoreAbility() {
            this.messageThreadFactory = 0L;
            this.appConfig = new AmapAppConfig();
            this.fileFactory = 0L;
            this.amapStore = 0L;
            this.containerAPIRegister = 0L;
        }
    }

    /**
     * App-wide settings; its string fields other than the nested objects start null, overseaSwitch
     * starts false and the int fields start at 0.
     */
    public static class AmapAppConfig {
        public String appArch;

        public String appVersion;

        public String cpuArch;

        public boolean overseaSwitch = false;

        public String preferredAppLang;

        public String diu;

        public String div;

        public String dibv;

        public Locale locale;

        public SandboxInfo sandboxInfo;

        public String packageType;

        public int networkEnv;

        public int versionChanged;

        /**
         * Allocates only locale and sandboxInfo, so those two nested objects are never null right
         * after construction.
         */
        public AmapAppConfig() {
            this.locale = new Locale();
            this.sandboxInfo = new SandboxInfo();
        }
    }

    /**
     * Locale parts; all four start as empty strings rather than null.
     */
    public static class Locale {
        public String languageCode;

        public String scriptCode;

        public String regionCode;

        public String variantCode;

        public Locale() {
            this.languageCode = "";
            this.scriptCode = "";
            this.regionCode = "";
            this.variantCode = "";
        }
    }

    /**
     * Sandbox directory paths; all eight start as empty strings rather than null.
     */
    public static class SandboxInfo {

        public String root;

        public String rootExternal;

        public String working;

        public String workingExternal;

        public String cache;

        public String cacheExternal;

        public String tmp;

        public String extlib;

        public SandboxInfo() {
            this.root = "";
            this.rootExternal = "";
            this.working = "";
            this.workingExternal = "";
            this.cache = "";
            this.cacheExternal = "";
            this.tmp = "";
            this.extlib = "";
        }
    }

    /**
     * Service handles passed to the startup methods; the constructor sets every long handle to 0L
     * and allocates alcProxy, so it is not null after construction.
     */
    public static class AmapNativeInterfaces {
        public long alcLog;

        public long alcDevErrorHooker;

        public long sceneLog;

        public long aae;

        public long dumpCrash;

        public long device;

        public long networkService;

        public long accsService;

        public long ossService;

        public long cloudResService;

        public long cloudConfigService;

        public long perfSchedule;

        public long assetsReader;

        public long imageDecoder;

        public long designToken;

        public long featureCenter;

        public long perfDetector;

        public long resourceLoader;

        public long debugBackendManager;

        public long appMonitorService;

        public long behaviorService;

        public long appI18nService;

        public ALCProxy alcProxy;

        public AmapNativeInterfaces() {
            this.alcLog = 0L;
            this.alcDevErrorHooker = 0L;
            this.sceneLog = 0L;
            this.aae = 0L;
            this.dumpCrash = 0L;
            this.device = 0L;
            this.networkService = 0L;
            this.accsService = 0L;
            this.ossService = 0L;
            this.cloudResService = 0L;
            this.cloudConfigService = 0L;
            this.perfSchedule = 0L;
            this.assetsReader = 0L;
            this.imageDecoder = 0L;
            this.designToken = 0L;
            this.featureCenter = 0L;
            this.perfDetector = 0L;
            this.resourceLoader = 0L;
            this.debugBackendManager = 0L;
            this.appMonitorService = 0L;
            this.behaviorService = 0L;
            this.appI18nService = 0L;
            this.alcProxy = new ALCProxy();
        }
    }

    /**
     * Log sink that receives performance and structured log records.
     */
    public static class ALCProxy {
        private static final String TAG = "ALCProxy";

        /**
         * Empty body: performance records are dropped.
         */
        public void recordPrefSlog(int logLevel, long timestamp, String bizType, String status, String status_source, String pref_key, String rate, String sum_number, String ext_info, int reach_level, String ext_data) {
        }

        /**
         * Example: bizType "cynetia.taxi" with errorMsg {"subTag":"a","x":1} removes subTag and
         * calls calculateLog("a", "{\"x\":1}"), and SlogRecorder never sees it. If errorMsg is not
         * valid JSON, the exception is swallowed and the record is still not forwarded. Any other
         * bizType goes to SlogRecorder.record.
         */
        public void recordSlog(int logLevel, long timestamp, String bizType, String apiName, String status, String serverId, String pageId, String spm, String partnerId, int errorCode, String errorMsg) {
            boolean notFetch = false;
            // notFetch is still false at this point, so only the bizType match decides.
            if (!notFetch && "cynetia.taxi".equals(bizType)) {
                try {
                    JSONObject jsonObject = new JSONObject(errorMsg);
                    String subTag = jsonObject.optString("subTag");
                    // optString gives "" when subTag is missing, so a taxi record without a subTag
                    // is dropped entirely.
                    if (!TextUtils.isEmpty(subTag)) {
                        jsonObject.remove("subTag");
                        SLogCore.getInstance().calculateLog(subTag, jsonObject.toString());
                    }
                } catch (JSONException e) {
                }
                // taxi logs are never forwarded to the general log
                notFetch = true;
            }
            HashMap configs = SlogRecorder.moduleFlags;
            // Reached with notFetch false only for non-taxi bizTypes.
            if (!notFetch) {
                // bizType is passed twice, filling two separate arguments of SlogRecorder.record.
                SlogRecorder.record(logLevel, timestamp, bizType, bizType, apiName, status, pageId, spm, partnerId, errorCode, errorMsg);
            }
        }
    }
}
