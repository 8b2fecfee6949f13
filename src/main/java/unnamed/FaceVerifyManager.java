/*
 * Holds the state of one face-verification session in a single process-wide instance: the server
 * protocol and its client, document and OSS configs, the host callbacks, custom UI classes, and
 * session values such as certify id, stage, retry count and start time. Hosts fill it through
 * chained setters before a flow starts. Later code reads derived settings from the protocol on
 * demand (frame limits, liveness mode, expiry, suitable type), and caches a few of them until
 * reset(). setProtocol must run before the config-derived getters are useful, since they return
 * defaults or null while no protocol is set. Errors leave through sendErrorAndExit, which reports
 * to the verify callback on the main thread, and reset() clears per-session state between runs.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.zoloz.toyger.SgomInfoManager;
import com.alipay.zoloz.toyger.blob.FaceDataFrameInfo;
import com.dtf.face.api.IDTFragment;
import com.dtf.face.api.IDTLoadingFragment;
import com.dtf.face.api.IDTUIListener;
import com.dtf.face.config.AndroidClientConfig;
import com.dtf.face.config.AndroidDocConfig;
import com.dtf.face.config.Coll;
import com.dtf.face.config.CustomUIConfig;
import com.dtf.face.config.NavigatePage;
import com.dtf.face.config.OSSConfig;
import com.dtf.face.config.Protocol;
import com.dtf.face.config.ProtocolContent;
import com.dtf.face.config.SDKAction;
import com.dtf.face.config.SceneEnv;
import com.dtf.face.config.WishConfig;
import com.dtf.face.log.RecordService;
import com.dtf.face.network.model.NetworkEnv;
import com.dtf.face.utils.ClientConfigUtil;
import com.dtf.face.verify.IFlowCheck;
import com.dtf.face.verify.IOcrResultCallback;
import com.dtf.face.verify.IVerifyResultCallBack;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class FaceVerifyManager {
    /**
     * Shared instance, created lazily by getInstance; it is public, so it can also be read or
     * replaced directly.
     */
    public static FaceVerifyManager instance = null;
    public boolean customFlow = false;
    /**
     * When true, needsCustomFlow reports true even if customFlow is false; reset() sets it back to
     * false.
     */
    public boolean skipLocalCheck = false;
    public boolean skipVerify;
    public IOcrResultCallback ocrCallback;
    public IVerifyResultCallBack verifyCallback;
    /**
     * Set through setCaptureFrameCount, which ignores values of zero or less; separate from
     * getCaptureFrameLimit, which comes from the server config.
     */
    public int captureFrameCount = 20;
    public int frameLimit = 20;
    /**
     * Returned by getUiListener; the host's own listener is kept in uiListener and returned by
     * getCustomUiListener.
     */
    public PermissionToastListener defaultUiListener = new PermissionToastListener();
    public IDTUIListener uiListener;
    public Class<? extends IDTFragment> verifyFragmentClass;
    public Class<? extends IDTFragment> livenessFragmentClass;
    public Class resultActivityClass;
    public Class<? extends IDTFragment> previewFragmentClass;
    public Class<? extends IDTLoadingFragment> loadingFragmentClass;
    public String certifyId;
    public NetworkEnv networkEnv;
    public String sessionId;
    public OSSConfig ossConfig;
    public JSONObject extraParams;
    public IFlowCheck flowCheck;
    public Context appContext;
    public String resultMessage;
    /**
     * Weak, so this long-lived singleton does not keep a host Activity alive; getContextRef
     * returns null once the context is collected.
     */
    public WeakReference<Context> contextRef;
    public Protocol protocol;
    public String ossBucketName;
    /**
     * Latched by getAppContext so the missing-context error is sent at most once per instance;
     * reset() does not clear it.
     */
    public AtomicBoolean errorReported = new AtomicBoolean(false);
    /**
     * Starts true and is turned off only by updateEncryptionFlag when the upload config sets
     * encryptionDegrade.
     */
    public boolean encryptionEnabled = true;
    public Map<String, String> customParams = new HashMap<>();
    public boolean debugLog = false;
    public String metaInfoJson;

    public WishConfig wishConfig;
    public boolean detectFaceOnly;
    public boolean oneShotFlag;
    public String bizType;
    public boolean finished = false;
    public String configKey;
    /**
     * Tri-state cache for isNearFarLiveness: -1 means not yet computed, 1 means near-far liveness
     * is on, and 0 means it is off.
     */
    public int livenessCombination = -1;
    public String language = "";
    /**
     * Expiry in seconds, cached by getExpireTime; -1 means not yet computed, and both setProtocol
     * and reset put it back to -1.
     */
    public long expireTime = -1;
    public String stage = "";
    public String flowType = "0";
    public String guardVersion = "0";
    public String retryCount = "0";
    /**
     * 0 means unset; setStartTime accepts only the first nonzero value after a reset.
     */
    public long startTime = 0;
    /**
     * Compared by isAntPlatform; changing it through setPlatform also moves the log file path.
     */
    public String platform = "ant";
    public String apiVersion;

    /**
     * Last non-empty token from readBizIdFromConfig, kept so that a later empty lookup still
     * returns the previous value.
     */
    public String cachedBizId;


    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * building an instance.
     */
    public static FaceVerifyManager getInstance() {
        if (instance == null) {
            synchronized (FaceVerifyManager.class) {
                if (instance == null) {
                    instance = new FaceVerifyManager();
                }
            }
        }
        return instance;
    }

    public boolean isFaceOnlyMode() {
        AndroidClientConfig clientConfig = getAndroidClientConfig();
        // True only when a client config is present and its ui value is exactly 993; false while
        // no protocol is loaded.
        return clientConfig != null && clientConfig.getUi() == 993;
    }

    public long getStartTime() {
        return startTime;
    }

    public Class<? extends IDTFragment> getPreviewFragmentClass() {
        return previewFragmentClass;
    }

    /**
     * Refreshes cachedBizId on every call, so callers get the latest non-empty token, or the
     * previous one if the lookup comes back empty.
     */
    public String getGuardToken(){
        this.cachedBizId = readBizIdFromConfig();
        return this.cachedBizId;
    }

    public void setCustomFlow(boolean customFlow) {
        this.customFlow = customFlow;
    }

    /**
     * Hands the page transition to the host's IFlowCheck; with none registered it returns false.
     */
    public boolean gotoNextFlow(Context host, String pageName, String event, Map<String, Object> params) {
        if (flowCheck != null) {
            return flowCheck.gotoNextFlow(host, pageName, event, params);
        }
        return false;
    }

    public boolean checkCertifyExpired(String certifyId, String actionName, long time) {
        return recordExpiredCertify(certifyId, actionName, time, null);
    }

    /**
     * Logs and returns true only when certifyId is non-empty and differs, ignoring case, from the
     * configured key. For example, certifyId "abc" with configKey "ABC" returns false and records
     * nothing. A null or empty errMsg is logged as "NULL".
     */
    public boolean recordExpiredCertify(String certifyId, String actionName, long time, String errMsg) {
        if (!TextUtils.isEmpty(certifyId) && !certifyId.equalsIgnoreCase(getPlatformConfigKey())) {
            RecordService.getInstance().recordEvent(4, "expiredCertification",
                    "certifyId", certifyId,
                    "actionName", actionName,
                    "cost", String.valueOf(time),
                    "errMsg", TextUtils.isEmpty(errMsg) ? "NULL" : errMsg);
            return true;
        }
        return false;
    }

    public void setCertifyId(String certifyId) {
        this.certifyId = certifyId;
    }

    public boolean isDetectFaceOnly() {
        return detectFaceOnly;
    }

    public WishConfig getWishConfig() {
        return wishConfig;
    }

    /**
     * Clears the previous weak reference before replacing it, so only the latest context is
     * referenced.
     */
    public void setContextRef(Context context) {
        if (contextRef != null) {
            contextRef.clear();
        }
        contextRef = new WeakReference<>(context);
    }

    public FaceVerifyManager setFlowCheck(IFlowCheck flowCheck) {
        this.flowCheck = flowCheck;
        return this;
    }

    /**
     * Falls back to the application context of the top Activity when none was set. The first such
     * fallback also reports Z1045 through sendErrorAndExit, so the caller may get a context while
     * the flow is being ended. The result stays null if there is no top Activity.
     */
    public Context getAppContext() {
        if (appContext == null) {
            withAppContext(ActivityStack.getInstance().getTopActivity());
            if (!errorReported.getAndSet(true)) {
                sendErrorAndExit("Z1045", null);
            }
        }
        return appContext;
    }

    public int getCaptureFrameLimit() {
        AndroidClientConfig clientConfig = getAndroidClientConfig();
        if (clientConfig != null) {
            Coll coll = clientConfig.getColl();
            if (coll != null) {
                int captureFrameLimit = coll.getCaptureFrameLimit();
                // The server value wins but is raised to at least 10: a limit of 4 gives 10, and
                // 25 gives 25. A zero, negative or missing value falls through to 30.
                if (captureFrameLimit > 0) return Math.max(captureFrameLimit, 10);
            }
        }
        return 30;
    }

    public boolean useOss() {
        // ossConfig is only set by setOssConfig; getOrLoadOssConfig does not store what it loads,
        // so this stays false after a lazy load.
        return ossConfig != null && ossConfig.useOSSAsPossible;
    }

    public String getBizType() {
        return bizType;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public String getApiVersion(){
        return apiVersion;
    }

    public boolean isCustomFlow() {
        return customFlow;
    }

    public Class getResultActivityClass() {
        return resultActivityClass;
    }

    public void setDebugLog(boolean debugLog) {
        this.debugLog = debugLog;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
        // The log file location depends on the platform, so it is reset after every change.
        RecordService.getInstance().resetLogFilePath();
    }

    public void setGuardVersion(String guardVersion) {
        this.guardVersion = guardVersion;
    }

    /** The error of the custom UI config the host last handed in; null when there is none or it is valid. */
    public String getCustomUiError() {
        return UiConfigManager.getCustomUiError();
    }

    /**
     * Builds a throwaway config from the host's data, validates it and returns its error message.
     * The event is logged before validation, so invalid attempts are recorded too.
     */
    public String getCustomUiError(int paramType, String data) {
        RecordService.getInstance().recordEvent(2, "customContent",
                "type", "ui", "paramType", String.valueOf(paramType));
        CustomUIConfig config = UiConfigManager.createCustomUiConfig(paramType, data);
        // The boolean result is ignored; the outcome is read back through getErrMsg.
        config.isValid();
        return config.getErrMsg();
    }

    public void setProtocol(Protocol protocol) {
        // Clears the cached expiry so getExpireTime recomputes it from the new protocol's scene
        // time.
        this.expireTime = -1;
        this.protocol = protocol;
        if (this.protocol != null && this.protocol.protocolContent != null) {
            // The client-config token takes priority, and the top-level protocol token is used
            // when it is missing or empty. Nothing is written when the protocol or its content is
            // null, so the previously cached value stays.
            if (this.protocol.protocolContent.androidClientConfig != null && !TextUtils.isEmpty(this.protocol.protocolContent.androidClientConfig.token)) {
                FaceDataFrameInfo.info_cache = this.protocol.protocolContent.androidClientConfig.token;
            } else {
                FaceDataFrameInfo.info_cache = this.protocol.protocolContent.token;
            }
        }
        // Runs even for a null protocol, in which case simple-flags detection is switched on.
        applySimpleFlagsDetect();
    }

    public IDTUIListener getUiListener() {
        // Returns the built-in listener, not the one set through setUiListener;
        // getCustomUiListener returns that one.
        return defaultUiListener;
    }

    public NetworkEnv getNetworkEnv() {
        return networkEnv;
    }

    public void setRetryCount(String retryCount) {
        this.retryCount = retryCount;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public FaceVerifyManager setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    /**
     * Reads suitableType from the client config's suitable map, and gives "0" when the protocol,
     * the map or the key is missing.
     */
    public String getSuitableType() {
        AndroidClientConfig config = getAndroidClientConfig();
        if (config != null) {
            HashMap<String, String> suitable = config.suitable;
            if (suitable != null && suitable.containsKey("suitableType")) {
                return config.suitable.get("suitableType");
            }
        }
        return "0";
    }

    public AndroidDocConfig getDocConfig() {
        if (protocol != null && protocol.protocolContent != null) {
            return protocol.protocolContent.docConfig;
        }
        return null;
    }

    public String getStage() {
        // Lazily turns a null or empty stage into "init", so reset() followed by getStage gives
        // "init".
        if (TextUtils.isEmpty(stage)) {
            stage = "init";
        }
        return stage;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setConfigKey(String configKey) {
        this.configKey = configKey;
    }

    /**
     * Returns the host-set OSS config when there is one. Otherwise it returns the protocol's
     * dtOSSConfig and records its bucket name, but does not store the config, so each call repeats
     * the lookup.
     */
    public OSSConfig getOrLoadOssConfig() {
        OSSConfig ossConfig = this.ossConfig;
        if (ossConfig != null) {
            return ossConfig;
        }
        ossConfig = this.getDtOssConfig();
        if (ossConfig != null) {
            this.ossBucketName = ossConfig.BucketName;
        }
        return ossConfig;
    }

    public Class<? extends IDTLoadingFragment> getLoadingFragmentClass() {
        return loadingFragmentClass;
    }


    public String getCertifyId() {
        return certifyId;
    }

    public boolean isNearFarLiveness() {
        // Computed once per session from the algorithm's liveness_combination array: a list
        // containing "NearFarLiveness" gives 1, and any other list or a missing array gives 0.
        // While the client config or the algorithm object is missing, the cache stays -1 and the
        // check is retried on the next call.
        if (livenessCombination == -1) {
            AndroidClientConfig configNew = FaceVerifyManager.getInstance().getAndroidClientConfig();
            if (configNew != null) {
                JSONObject algorithm = configNew.getAlgorithm();
                if (algorithm != null) {
                    JSONArray livenessStrategyConfig = algorithm.getJSONArray("liveness_combination");
                    if (livenessStrategyConfig != null && livenessStrategyConfig.contains("NearFarLiveness")) {
                        livenessCombination = 1;
                    } else {
                        livenessCombination = 0;
                    }
                }
            }
        }
        return livenessCombination == 1;
    }

    public void setApiVersion(String apiVersion){
        this.apiVersion = apiVersion;
    }

    public FaceVerifyManager setOcrCallback(IOcrResultCallback callback) {
        this.ocrCallback = callback;
        return this;
    }

    /**
     * Merges into the existing object, so a later key overwrites an earlier one with the same
     * name.
     */
    public void addExtraParams(JSONObject json) {
        if (extraParams == null) {
            extraParams = new JSONObject();
        }
        extraParams.putAll(json);
    }

    public void setPreviewFragmentClass(Class<? extends IDTFragment> previewFragmentClass) {
        this.previewFragmentClass = previewFragmentClass;
    }

    /**
     * Writes the current guard token into the stored JSON before returning it, so the returned
     * string carries the latest token.
     */
    public String getMetaInfoJson() {
        appendGuardToken();
        return metaInfoJson;
    }

    /**
     * An empty or null lookup leaves the cache untouched, so a failed lookup returns the last good
     * value, or null if none was ever found.
     */
    public String readBizIdFromConfig(){
        String bizId = SecurityDeviceBridge.getDeviceToken(configKey);
        if(bizId != null && !bizId.isEmpty()){
            cachedBizId = bizId;
        }
        return cachedBizId;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * Null keys are dropped; null values are stored and read back as null by getCustomParam.
     */
    public void putCustomParam(String key, String value) {
        if (key != null) {
            customParams.put(key, value);
        }
    }

    public boolean isSkipVerify() {
        return skipVerify;
    }

    /**
     * Values of zero or less are ignored and the previous limit is kept, 20 by default.
     */
    public void setFrameLimit(int limit) {
        if (limit > 0) {
            frameLimit = limit;
        }
    }

    /**
     * Writes into the client config's suitable map so that getSuitableType sees the new value;
     * with no protocol loaded the call does nothing.
     */
    public void setSuitableType(String type) {
        AndroidClientConfig config = getAndroidClientConfig();
        if (config != null) {
            config.suitable.put("suitableType", type);
        }
    }

    public FaceVerifyManager setMetaInfoJson(String metaInfoJson) {
        this.metaInfoJson = metaInfoJson;
        return this;
    }

    public String getLanguage() {
        return language;
    }

    public String getRetryCount() {
        return retryCount;
    }

    public IOcrResultCallback getOcrCallback() {
        return ocrCallback;
    }

    public Class<? extends IDTFragment> getLivenessFragmentClass() {
        return livenessFragmentClass;
    }

    public boolean isSkipLocalCheck() {
        return skipLocalCheck;
    }

    public void setUiListener(IDTUIListener listener) {
        this.uiListener = listener;
    }

    public void setOneShot(boolean oneShot) {
        this.oneShotFlag = oneShot;
    }

    public void setDetectFaceOnly(boolean detectFaceOnly) {
        this.detectFaceOnly = detectFaceOnly;
    }

    /**
     * A non-null config first resets UiConfigManager's wish state; passing null only drops the
     * reference.
     */
    public void setWishConfig(WishConfig wishConfig) {
        if (wishConfig != null) {
            UiConfigManager.resetWishConfig();
        }
        this.wishConfig = wishConfig;
    }

    /**
     * Records the bucket name together with the config so that getOssBucketName matches it.
     */
    public void setOssConfig(OSSConfig ossConfig) {
        ossBucketName = ossConfig.BucketName;
        this.ossConfig = ossConfig;
    }


    public IDTUIListener getCustomUiListener() {
        return uiListener;
    }

    public String getOssBucketName() {
        return ossBucketName;
    }

    /**
     * Expiry is the server time divided by 1000 plus 900; for example, a sysTime of 2,000,000
     * gives 2,000 + 900 = 2,900. Only a successful parse is cached. A zero or unparseable time is
     * logged and -1 is returned, so the next call tries again.
     */
    public long getExpireTime() {
        if (expireTime != -1) {
            return expireTime;
        }
        AndroidClientConfig clientConfig = getAndroidClientConfig();
        if (clientConfig != null) {
            SceneEnv envInfo = clientConfig.getSceneEnv();
            if (envInfo != null) {
                try {
                    long sysTime = Long.parseLong(envInfo.sysTime);
                    if (sysTime == 0) {
                        RecordService.getInstance().recordEvent(3, "ossExpiresException",
                                "errMsg", "sysTime is null");
                    } else {
                        this.expireTime = sysTime / 1000 + 900;
                    }
                } catch (Throwable e) {
                    RecordService.getInstance().recordEvent(3, "ossExpiresException",
                            "errMsg", RecordService.getStackTraceString(e));
                }
            }
        }
        return expireTime;
    }

    /**
     * True only when the document config's collection opType is exactly "NFC", compared
     * case-sensitively.
     */
    public boolean isNfcMode() {
        if (protocol != null && protocol.protocolContent != null) {
            AndroidDocConfig docConfig = protocol.protocolContent.docConfig;
            if (docConfig != null && docConfig.getColl() != null) {
                String opType = protocol.protocolContent.docConfig.getColl().opType;
                if ("NFC".equals(opType)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Strips a leading "VerifyError|", so "VerifyError|Z100" is looked up as "Z100". A non-empty
     * host override in customParams comes first. Otherwise dtf_code_config.json in the assets is
     * read, trying the plain code and then code + "-Android", with the code appended in
     * parentheses. If the code is not found, or the asset cannot be read or parsed, the null or
     * empty override value is returned. code must not be null.
     */
    public String translateErrorCode(String code) {
        if (code.startsWith("VerifyError|")) {
            code = code.replace("VerifyError|", "");
        }
        String errorMsg = FaceVerifyManager.getInstance().getCustomParam(code);
        if (!TextUtils.isEmpty(errorMsg)) {
            return errorMsg;
        }
        try {
            InputStream assetsInputStream = appContext.getResources().getAssets().open("dtf_code_config.json");
            String resultStr = StreamUtils.readStreamToString(assetsInputStream);
            JSONObject errorJson = JSON.parseObject(resultStr);
            if (errorJson.containsKey(code)) {
                errorMsg = errorJson.getString(code) + "（" + code + ")";
            } else if (errorJson.containsKey(code + "-Android")) {
                errorMsg = errorJson.getString(code + "-Android") + "（" + code + ")";
            } else {
                RecordService.getInstance().recordEvent(4,
                        "errConfigParseError", "msg", code + "'s reason is not exist.");
            }
        } catch (Throwable e) {
        }
        return errorMsg;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void sendErrorAndExit(String code, String reason) {
        // For Z1040 the app context is first handed to ContextRecoveryHelper; if no app context is
        // set, getAppContext also triggers the one-time Z1045 report.
        if ("Z1040".equals(code)) {
            ContextRecoveryHelper.handleContextRelease(getInstance().getAppContext());
        }
        // The code is logged, and the log is flushed when file logging is off, before the callback
        // runs, so the record is written before the exit.
        RecordService.getInstance().recordEvent(2, "sendErrorCode", "errCode", code);
        if (!RecordService.NEED_FILE_LOG) {
            RecordService.getInstance().flush(true);
        }
        // The callback always runs on the main thread: calls from other threads are posted there,
        // and main-thread calls run inline. With no verify callback set, the error is only logged.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // verifyCallback is read when the posted task runs, so a reset() that happens
                    // in between drops the report.
                    if (verifyCallback != null) {
                        verifyCallback.sendResAndExit(code, reason);
                    }
                }
            });
        } else {
            if (verifyCallback != null) {
                verifyCallback.sendResAndExit(code, reason);
            }
        }
    }

    /**
     * Looks for an SDK action named "ocr", ignoring case; false with no config or an empty action
     * list.
     */
    public boolean hasOcrAction() {
        AndroidClientConfig clientConfig = getAndroidClientConfig();
        if (clientConfig == null) {
            return false;
        }
        ArrayList<SDKAction> actionList = clientConfig.getSdkActionList();
        if (actionList != null && actionList.size() > 0) {
            for (SDKAction action : actionList) {
                if ("ocr".equalsIgnoreCase(action.actionName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Parses metaInfoJson, sets guardToken in it and serialises it back in place. If the JSON
     * cannot be parsed, the stored string is kept unchanged; the token is returned either way.
     */
    public String appendGuardToken(){
        String guardToken = getGuardToken();
        if(!TextUtils.isEmpty(metaInfoJson)){
            try{
                JSONObject jsonObject = JSON.parseObject( metaInfoJson);
                jsonObject.put("guardToken", guardToken);
                this.metaInfoJson = jsonObject.toJSONString();
            }catch(Throwable ignored){
            }
        }
        return guardToken;
    }

    public JSONObject getExtraParams() {
        return extraParams;
    }

    /**
     * Leaves the flag as it is when there is no upload config, and reset() does not restore it, so
     * a degrade carries over until a later config clears it.
     */
    public void updateEncryptionFlag() {
        AndroidClientConfig clientConfig = getAndroidClientConfig();
        if (clientConfig != null && clientConfig.getUpload() != null) {
            encryptionEnabled = !clientConfig.getUpload().encryptionDegrade;
        }
    }

    public FaceVerifyManager setVerifyCallback(IVerifyResultCallBack callback) {
        this.verifyCallback = callback;
        return this;
    }

    public boolean isDebugLog() {
        return debugLog;
    }


    /**
     * Null whenever the protocol or its content is missing; the config-derived getters in this
     * class treat that null as a signal to use their defaults.
     */
    public AndroidClientConfig getAndroidClientConfig() {
        if (protocol != null && protocol.protocolContent != null) {
            return protocol.protocolContent.androidClientConfig;
        }
        return null;
    }

    public boolean isOneShot() {
        return oneShotFlag;
    }

    /**
     * Records a customContent event naming the class whenever a custom loading fragment is
     * installed.
     */
    public FaceVerifyManager setLoadingFragmentClass(Class<? extends IDTLoadingFragment> loadingFragmentClass) {
        this.loadingFragmentClass = loadingFragmentClass;
        if (loadingFragmentClass != null) {
            RecordService.getInstance().recordEvent(2, "customContent",
                    "type", "guide", "msg", loadingFragmentClass.getName());
        }
        return this;
    }

    /**
     * Clears per-session state so the singleton can serve the next verification. Among the fields
     * it leaves untouched are protocol, appContext, metaInfoJson, verifyFragmentClass,
     * previewFragmentClass, resultActivityClass, encryptionEnabled, errorReported and cachedBizId,
     * which carry into the next run.
     */
    public void reset() {
        flowCheck = null;
        ocrCallback = null;
        verifyCallback = null;
        uiListener = null;
        sessionId = null;
        extraParams = null;
        loadingFragmentClass = null;
        livenessFragmentClass = null;
        wishConfig = null;
        // The field and UiConfigManager's wish state are cleared together, so neither keeps the
        // previous session's config.
        UiConfigManager.resetWishConfig();
        customParams.clear();
        // Clearing the weak reference is wrapped so that a failure here cannot stop the rest of
        // the reset.
        try {
            if (contextRef != null) {
                contextRef.clear();
            }
        } catch (Throwable ignored) {
        }
        ClientConfigUtil.o0o00();
        skipLocalCheck = false;
        finished = false;
        // With an empty key, recordExpiredCertify treats any non-empty certifyId as expired.
        configKey = "";
        livenessCombination = -1;
        expireTime = -1;
        certifyId = null;
        stage = "";
        flowType = "0";
        guardVersion = "0";
        retryCount = "0";
        startTime = 0;
        ossConfig = null;
    }

    public boolean isEncryptionEnabled() {
        return encryptionEnabled;
    }

    public FaceVerifyManager setSkipLocalCheck(boolean skip) {
        this.skipLocalCheck = skip;
        return this;
    }

    public NavigatePage getNavigatePage() {
        NavigatePage navigatePage = null;
        if (protocol != null && protocol.protocolContent != null) {
            if (protocol.protocolContent.solutionConfig != null) {
                navigatePage = protocol.protocolContent.solutionConfig.navi;
            }

            // The solution config's navigation page wins; the client config's page is used only
            // when the former is absent.
            if (navigatePage == null && protocol.protocolContent.androidClientConfig != null) {
                navigatePage = protocol.protocolContent.androidClientConfig.getNavi();
            }
        }
        return navigatePage;
    }

    public FaceVerifyManager withAppContext(Context context) {
        // Only the first non-null context is kept, and only its application context, so an
        // Activity passed here is not retained.
        if (appContext == null && context != null) {
            this.appContext = context.getApplicationContext();
        }
        return this;
    }

    public OSSConfig getOssConfig() {
        return ossConfig;
    }

    public AndroidDocConfig getDocConfigOrNull() {
        if (protocol != null && protocol.protocolContent != null) {
            AndroidDocConfig config = protocol.protocolContent.docConfig;
            if (config != null) {
                return config;
            }
        }
        return null;
    }

    public String getCustomParam(String key) {
        return customParams.get(key);
    }

    public boolean isAntPlatform() {
        // Exact, case-sensitive match against "ant", which is the default.
        return platform.equals("ant");
    }

    public int getFrameLimit() {
        return frameLimit;
    }

    public ProtocolContent getProtocolContent() {
        return protocol != null ? protocol.protocolContent : null;
    }

    public String getFlowType() {
        return flowType;
    }

    public void setLivenessFragmentClass(Class<? extends IDTFragment> fragmentClass) {
        this.livenessFragmentClass = fragmentClass;
        if (fragmentClass != null) {
            RecordService.getInstance().recordEvent(2, "customContent",
                    "type", "liveness", "msg", fragmentClass.getName());
        }
    }

    public void setStartTime(long startTime) {
        // Keeps the first start time; later calls are ignored until reset() sets it back to 0, and
        // passing 0 leaves it unset.
        if (this.startTime == 0) {
            this.startTime = startTime;
        }
    }

    public void setCaptureFrameCount(int captureFrameCount) {
        if (captureFrameCount > 0) {
            this.captureFrameCount = captureFrameCount;
        }
    }

    public void setSkipVerify(boolean skipVerify) {
        this.skipVerify = skipVerify;
    }

    public boolean needsCustomFlow() {
        // A custom flow is needed either when it is set explicitly or when local checks are
        // skipped.
        return customFlow || isSkipLocalCheck();
    }

    public String getPlatformConfigKey() {
        return configKey;
    }

    public OSSConfig getDtOssConfig() {
        if (protocol != null && protocol.protocolContent != null) {
            return protocol.protocolContent.dtOSSConfig;
        }
        return null;
    }

    public String getSessionId() {
        // Lazily fills a missing session id from DeviceInfoUtil.getLocaleTag; reset() sets it to
        // null, so the next call fills it again.
        if (sessionId == null) {
            sessionId = DeviceInfoUtil.getLocaleTag();
        }
        return sessionId;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public int getCaptureFrameCount() {
        return captureFrameCount;
    }

    public Class<? extends IDTFragment> getVerifyFragmentClass() {
        return verifyFragmentClass;
    }

    public void setNetworkEnv(NetworkEnv networkEnv) {
        this.networkEnv = networkEnv;
    }

    public String getGuardVersion() {
        return guardVersion;
    }

    /**
     * Detection is on by default and is switched off only when the client config's simpleFlags
     * contains an enable key whose boolean value is false.
     */
    public void applySimpleFlagsDetect() {
        AndroidClientConfig config = getAndroidClientConfig();
        if (config == null) {
            SgomInfoManager.setSimpleFlagsDetect(true);
            return;
        }
        JSONObject simpleFlags = config.getSimpleFlags();
        if (simpleFlags != null && simpleFlags.containsKey("enable")) {
            SgomInfoManager.setSimpleFlagsDetect(simpleFlags.getBooleanValue("enable"));
        } else {
            SgomInfoManager.setSimpleFlagsDetect(true);
        }
    }

    public void setResultActivityClass(Class resultActivityClass) {
        this.resultActivityClass = resultActivityClass;
    }

    public Context getContextRef() {
        // Null when no context was set or when the referenced context has been garbage collected.
        return contextRef != null ? contextRef.get() : null;
    }
}
