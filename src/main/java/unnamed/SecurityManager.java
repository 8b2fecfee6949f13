/*
 * Links a host app to a security-defence SDK through one shared instance. attachHost supplies the
 * context and host and must come before most calls, since only log tolerates a null host. init,
 * when the cloud switch is on, runs on a background thread: it fetches model and config files and
 * then starts the SDK with a delegate. The delegate's callbacks set the volatile flags
 * initialized, loaded and serviceActive. Those flags gate how audio, ASR and CRO results, sensor
 * readings, GPS fixes and order states reach SecurityDispatcher. Recording start and stop drive
 * activate and deactivate, and status events go to the host's log sink as string maps.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import com.autonavi.utils.device.NetworkUtil;
import com.valdevia.android.cro.api.ICroService;
import com.valdevia.android.cro.api.inter.ICroDetectResultListener;
import com.dalberen.securitydefence.bean.ASRSampleInfo;
import com.dalberen.securitydefence.bean.AudioRecorderAttributes;
import com.dalberen.securitydefence.bean.GpsInfo;
import com.dalberen.securitydefence.bean.OrderInfo;
import com.dalberen.securitydefence.service.SecurityDefenceConfig;
import com.dalberen.securitydefence.service.SecurityDefenceDelegate;
import com.dalberen.securitydefence.service.SecurityDefenceService;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Public mutable fields are written from SDK callbacks, the background init task and UI callers,
 * which is why the status flags are volatile.
 */
public class SecurityManager {

    public SecuritySdk host;
    public Context appContext;
    public SecurityConfig config;
    public SecurityAudioPcmConsumer audioSource;
    /**
     * Null until setAudioSequence runs, or when the raw string parses to null; audio paths then
     * drop their data. Its segment plus one is the segment index sent with each chunk.
     */
    public volatile OrderInfo2 audioSequenceInfo;
    public AudioRecordListener2 audioRecordListener;
    public SensorCollector motionSensor;

    /**
     * ASR switch taken from the server's openASR field in activateSdk; setAsrDisabled reports only
     * while it is true.
     */
    public volatile boolean enabled;
    /**
     * Set when the server answers 1006 with an unchanged config URL; onAppForeground consumes it
     * to fetch the model again.
     */
    public volatile boolean useLocalModel;
    /**
     * True from the delegate's onStart until onStop or onError.
     */
    public volatile boolean serviceActive;
    /**
     * Set by innerInit only after a network check passes and the fetch has been issued;
     * canInitialize refuses once it is set.
     */
    public volatile boolean initialized;
    /**
     * Set by the delegate's onLoad; activate and checkActive need it.
     */
    public volatile boolean loaded;
    /**
     * Counts reactivation attempts made by checkActive; guarded by lock and capped at 10.
     */
    public int activeRetryCount = 0;
    /**
     * Zero until the first init or activateSdk; tryInitOnForeground does nothing while it is zero.
     */
    public volatile long lastInitTime;
    public final Object lock = new Object();


    /**
     * Lets retryRequest fetch the model once more; later failures start the SDK with defaults.
     */
    public final AtomicInteger requestRetryCount = new AtomicInteger(0);
    /**
     * Limits deletion of the deco directory on error 1002 to the first such error.
     */
    public final AtomicInteger deleteRetryCount = new AtomicInteger(0);
    /**
     * Refreshed on each activate call and read by setAsrDisabled to choose reason 2.
     */
    public volatile boolean memoryAvailable = true;
    /**
     * Last order state sent for each order id, so repeats are dropped; cleared when recording
     * stops.
     */
    public final HashMap<String, Integer> orderStates = new HashMap<>();
    /**
     * Kept as one instance so unregisterCro removes the same listener that registerCro added.
     */
    public final ICroDetectResultListener croResultListener = s -> onCroResult(s);


    /**
     * Holder idiom: INSTANCE is built when the holder class is first initialized, on the first
     * getInstance call.
     */
    public static class SecurityManagerHolder {
        public static final SecurityManager INSTANCE = new SecurityManager();

        public static SecurityManager getInstance() {
            return INSTANCE;
        }
    }

    public static SecurityManager getInstance() {
        return SecurityManagerHolder.getInstance();
    }

    public SecurityManager() {
    }

    /*************************************************  外部接口  **************************************************/

    /**
     * 上传ASR数据
     */
    public void uploadAsr(String zipFiles) {
        Map<String, String> map = new HashMap<>();
        map.put("action", "uploadAsr");
        map.put("values", zipFiles);
        map.put("sdkVersion", SecurityDefenceService.getInstance().getVersion());
        // sendRequest only hands the map to the host log sink's onLogMap; the same holds for every
        // other event map here.
        sendRequest(map);
    }

    /**
     * 上传SDK信息
     */
    public void uploadSdkInfo(String sensorData) {
        Map<String, String> map = new HashMap<>();
        map.put("action", "uploadSdkInfo");
        map.put("values", sensorData);
        map.put("sdkVersion", SecurityDefenceService.getInstance().getVersion());
        sendRequest(map);
    }

    /**
     * 上传zip包信息
     */
    public void uploadZipFile(String currentTimeMillis) {
        Map<String, String> map = new HashMap<>();
        map.put("action", "uploadZipFile");
        map.put("values", currentTimeMillis);
        map.put("sdkVersion", SecurityDefenceService.getInstance().getVersion());
        sendRequest(map);
    }

    /**
     * 安全SDK未就绪时上报ASR不可用的原因
     *
     * @param currentOrderId
     */
    public void setAsrDisabled(String currentOrderId) {
        // Reports only while the SDK is initialized and ASR is wanted but can't run.
        if (!initialized) {
            return;
        }
        if (!enabled) {
            return;
        }
        // The first failing check wins: 1 not loaded, 2 low memory, 3 service inactive. For
        // example, loaded true, memoryAvailable false and serviceActive false gives 2.
        int reason = 0;
        if (!loaded) {
            reason = 1;
        } else if (!memoryAvailable) {
            reason = 2;
        } else if (!serviceActive) {
            reason = 3;
        }
        if (reason == 0) {
            return;
        }

        OrderInfo2 audioRecordOrderInfo = OrderInfo2.parse(currentOrderId);
        if (audioRecordOrderInfo == null) {
            return;
        }
        log("SecurityManager# setAudioRecordASRDisable: " + currentOrderId);
        // Copies the parsed order fields into the event's generic fields. enabled false and url
        // "ASR" mark it as an ASR-off event. index is 1-based, so segment 0 is sent as 1.
        OrderInfo3 orderInfo = new OrderInfo3();
        orderInfo.code = audioRecordOrderInfo.orderId;
        orderInfo.name = audioRecordOrderInfo.source;
        orderInfo.type = audioRecordOrderInfo.orderType;
        orderInfo.count = audioRecordOrderInfo.itinerarySign;
        orderInfo.title = audioRecordOrderInfo.serviceType;
        orderInfo.description = audioRecordOrderInfo.securityUrl;
        orderInfo.message = audioRecordOrderInfo.standardSource;
        orderInfo.status = audioRecordOrderInfo.scenesType;
        orderInfo.enabled = false;
        orderInfo.index = audioRecordOrderInfo.segment + 1;
        orderInfo.level = reason;
        orderInfo.timestamp = System.currentTimeMillis();
        orderInfo.url = "ASR";
        SecurityCacheUploader.sendEvent(orderInfo, null);

    }

    /**
     * 上报激活状态
     */
    public void reportActive(int code) {
        // Status 0 comes from the delegate's onStart and 1 from a failed memory check in activate.
        Map<String, String> map = new HashMap<>();
        map.put("action", "active");
        map.put("status", String.valueOf(code));
        map.put("sdkVersion", SecurityDefenceService.getInstance().getVersion());
        sendRequest(map);
    }

    /**
     * 上报初始化状态
     */
    public void reportInit(int code, String msg) {
        // Codes used here: 0 after onLoad, 1 when the cloud switch is off, 2 without login or city
        // code, 6 on an exception while handling the model response.
        Map<String, String> map = new HashMap<>();
        map.put("action", "init");
        map.put("status", String.valueOf(code));
        map.put("sdkVersion", SecurityDefenceService.getInstance().getVersion());
        map.put("msg", msg);
        sendRequest(map);
    }

    /**
     * 重试拉取服务模型，只重试一次，之后直接启动安全SDK
     */
    public final void retryRequest() {
        // The counter starts at 0, so the first call sees 1 and fetches again. The second and
        // later calls start the SDK with code -1, no response and ASR off.
        if (requestRetryCount.incrementAndGet() <= 1) {
            log("SecurityManager#retryRequest");
            requestModelAndConfig();
        } else {
            activateSdk(-1, null, false);
        }
    }

    /**
     * 上报拉取配置状态
     *
     * @param code 状态码
     */
    public void requestConfig(int code) {
        // Status 0 is sent after onLoad and 5 each time a model fetch needs a retry.
        Map<String, String> map = new HashMap<>();
        map.put("action", "getConfig");
        map.put("status", String.valueOf(code));
        map.put("sdkVersion", SecurityDefenceService.getInstance().getVersion());
        sendRequest(map);
    }

    /**
     * 注册CRO识别结果监听
     */
    public final void registerCro() {
        ((ICroService) ServiceRegistry.getDefaultImpl(ICroService.class)).registerDetectResultListener(croResultListener);
    }

    /**
     * Parses the path context (itself a JSON string), then ccrcResults, then dataId, extras.ts and
     * localCroAsr.asr_res.result. A missing extras or localCroAsr object throws; the result is
     * logged and dropped.
     */
    private void onCroResult(String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            JSONObject jsonContext = new JSONObject(jsonObject.optString("context"));
            JSONObject jsonResults = jsonContext.optJSONObject("ccrcResults");
            String dataId = jsonResults.optString("dataId");
            JSONObject jsonExtras = jsonResults.getJSONObject("extras");
            long ts = jsonExtras.optLong("ts");
            JSONObject jsonLocalCroAsr = jsonResults.getJSONObject("localCroAsr");
            JSONObject jsonAsrRes = jsonLocalCroAsr.getJSONObject("asr_res");
            String result = jsonAsrRes.optString("result");
            log("SecurityManager#CRO ASR识别结果 result: " + result + ", ts: " + ts + " dataId: " + dataId);
            // checkActive can trigger a reactivation attempt as a side effect, so an incoming CRO
            // result may call activate.
            boolean isActive = checkActive();
            if (!isActive) {
                return;
            }
            log("SecurityManager#CRO ASR识别结果发送给安全SDK result: " + result + ", ts: " + ts + " dataId: " + dataId);
            SecurityDispatcher.uploadAsrResult(dataId, result, ts);
        } catch (Exception e) {
            log("SecurityManager#CRO ASR识别结果解析异常: " + e.getMessage());
        }
    }

    /**
     * Uses the same gate as putAudioData, then attaches a metadata object before handing the
     * samples on as an ASR segment.
     */
    public void putAsrSample(AudioChunk audioBuffer) {
        boolean isActive = checkActive();
        if (!isActive) {
            return;
        }
        OrderInfo2 audioRecordOrderInfo = getAudioRecordSequenceInfo();
        if (audioRecordOrderInfo == null) {
            log("SecurityManager# putASRSampleData 失败 getAudioRecordSequenceInfo is null ");
            return;
        }
        int index = audioRecordOrderInfo.segment + 1;
        JSONObject asrExt = new JSONObject();
        String recordOrderId = audioRecordOrderInfo.orderId;
        try {
            // A JSONException here is only logged, and the segment is still uploaded with whatever
            // fields were filled before the failure.
            asrExt.put("adcode", SecurityManager.getInstance().getLoginInfo().getCityCode());
            // A random UUID stands in for a null order id in the metadata; ts repeats endTs.
            asrExt.put("orderId", recordOrderId == null ? UUID.randomUUID().toString() : recordOrderId);
            asrExt.put("segmentIndex", index);
            asrExt.put("startTs", audioBuffer.startTs);
            asrExt.put("endTs", audioBuffer.endTs);
            asrExt.put("ts", audioBuffer.endTs);
        } catch (JSONException e) {
            log("SecurityManager# putASRSampleData e: " + e.getMessage());
        }
        String fileName = recordOrderId + "_" + UUID.randomUUID().toString();
        SecurityDispatcher.uploadAsrSegment(audioBuffer.samples, audioBuffer.length, audioBuffer.startTs, audioBuffer.endTs, index, fileName, asrExt);
    }

    /**
     * 放入音频buffer
     */
    public void putAudioData(AudioChunk audioBuffer) {
        // Needs a full checkActive pass and a parsed sequence; otherwise the chunk is dropped
        // without buffering.
        boolean isActive = checkActive();
        if (!isActive) {
            return;
        }
        OrderInfo2 audioRecordOrderInfo = getAudioRecordSequenceInfo();
        if (audioRecordOrderInfo == null) {
            log("SecurityManager# putAudioData 失败 getAudioRecordSequenceInfo is null ");
            return;
        }
        int index = audioRecordOrderInfo.segment + 1;
        SecurityDispatcher.addAudioChunk(audioBuffer.samples, audioBuffer.length, audioBuffer.startTs, audioBuffer.endTs, index);
    }

    /**
     * Replaces the volatile reference in one write, so audio threads see either the old sequence
     * or the new one.
     */
    public void setAudioSequence(String audioRecordOrderInfoRaw) {
        this.audioSequenceInfo = OrderInfo2.parse(audioRecordOrderInfoRaw);
    }

    public OrderInfo2 getAudioRecordSequenceInfo() {
        return audioSequenceInfo;
    }

    /**
     * Takes the order id from the login token and the state from the account type. It is called
     * from onStart and does no checkActive of its own.
     */
    public final void putOrderInfo() {
        AccountInfo loginInfo = getLoginInfo();
        String orderId = loginInfo.getToken();
        int orderState = loginInfo.getAccountType();
        // An empty id or state 0 is not sent. A state equal to the last one sent for that id is
        // filtered below.
        if (TextUtils.isEmpty(orderId) || orderState == 0) {
            log("SecurityManager# putOrderInfo 不执行因为订单ID和订单状态不合法 orderState： " + orderState + " orderId: " + orderId);
            return;
        }
        Integer oldOrderState = orderStates.get(orderId);
        if (oldOrderState != null) {
            if (oldOrderState.equals(orderState)) {
                log("SecurityManager# putOrderInfo 被过滤了因为订单状态重复了 oldOrderState: " + oldOrderState);
                return;
            }
        }
        log("SecurityManager# putOrderInfo orderId: " + orderId + " orderState: " + orderState);
        OrderInfo mOrderInfo = new OrderInfo(orderId, orderState, 0);
        SecurityDispatcher.addOrderInfo(mOrderInfo, System.currentTimeMillis());
        orderStates.put(orderId, orderState);
    }

    public Context getContext() {
        return appContext;
    }

    /**
     * The only host-dependent method that tolerates a null host, so it can run before attachHost.
     */
    public void log(String msg) {
        if (host == null) {
            return;
        }
        LogSink logger = host.getLogSink();
        if (logger != null) {
            logger.onLogText(msg);
        }
    }

    /**
     * Runs on the TaskExecutor thread with the login info captured by init. Cached events are
     * uploaded even when innerInit returns early without network.
     */
    private void initIfReady(AccountInfo loginInfo) {
        String cityCode = loginInfo.getCityCode();
        log("SecurityManager#init cityCode: " + cityCode);
        if (!loginInfo.isLogin() || TextUtils.isEmpty(cityCode)) {
            log("SecurityManager# 司机端未登录或未开启位置权限或未获取到城市编码不执行初始化");
            reportInitStatus(2);
            return;
        }
        innerInit();
        SecurityCacheUploader.uploadCachedEvents();
    }

    public void onActivityStarted() {
        boolean isActive = checkActive();
        if (!isActive) {
            return;
        }
        log("SecurityManager# onActivityStarted ");
        // State 2 is reported when an activity starts and 1 when one stops, both only while fully
        // active.
        SecurityDispatcher.reportServiceState(2, "");
    }

    public void onActivityStopped() {
        boolean isActive = checkActive();
        if (!isActive) {
            return;
        }
        log("SecurityManager# onActivityStopped ");
        SecurityDispatcher.reportServiceState(1, "");
    }

    /**
     * Returns true only when initialized, loaded and serviceActive all hold. If only the service
     * is inactive, it calls activate under lock for up to 10 calls in total, yet still returns
     * false on that call; from the 11th such call on, it just logs.
     */
    public final boolean checkActive() {
        boolean isActive = initialized;
        if (!isActive) {
            return false;
        }
        isActive = loaded;
        if (!isActive) {
            return false;
        }
        isActive = serviceActive;
        if (!isActive) {
            synchronized (lock) {
                if (activeRetryCount < 10) {
                    activeRetryCount++;
                    log("SecurityManager# 安全SDK尝试重新激活 mServiceActive: " + serviceActive + ", mActiveRetryCount: " + activeRetryCount);
                    activate();
                } else {
                    log("SecurityManager# 安全SDK激活次数到达上限不在尝试重新激活 mServiceActive: " + serviceActive + ", mActiveRetryCount: " + activeRetryCount);
                }
                return false;
            }
        }
        return true;
    }

    /**
     * 服务端要求使用本地模型时重新拉取配置，否则尝试初始化
     */
    public void onAppForeground() {
        // A pending local-model flag takes priority: it is cleared and the model fetched again
        // instead of a normal init.
        if (useLocalModel) {
            useLocalModel = false;
            requestModelAndConfig();
        } else {
            if (canInitialize()) {
                init();
            }
        }
    }

    /**
     * 距上次初始化超过配置的间隔时，尝试重新初始化或拉取配置文件和模型文件
     */
    public void tryInitOnForeground() {
        // Example: updateTime 600 means more than 600000 ms must pass since lastInitTime. Not yet
        // initialized and logged in leads to init; initialized but not loaded leads to a model
        // fetch; loaded does nothing.
        if (lastInitTime > 0 && (System.currentTimeMillis() - lastInitTime) > (getConfig().updateTime * 1000L)) {
            if (canInitialize()) {
                log("SecurityManager# onAppForegroundTryInit init");
                init();
            } else if (initialized && !loaded) {
                log("SecurityManager# onAppForegroundTryInit initSecuritySDK");
                requestModelAndConfig();
            }
        }
    }

    /**
     * @return 可以初始化时返回true 不能初始化返回false
     */
    public final synchronized boolean canInitialize() {
        // Synchronized on the instance with innerInit and requestModelAndConfig. False once
        // initialized, otherwise the login state decides.
        if (initialized) {
            log("SecurityManager# Already initialized ....");
            return false;
        }
        return getLoginInfo().isLogin();
    }

    /**
     * @param context
     */
    public void attachHost(Context context, SecuritySdk host) {
        // Must run before calls that use the host; it tries init straight away if the user is
        // already logged in.
        this.appContext = context;
        this.host = host;
        if (canInitialize()) {
            init();
        }
    }

    /**
     * After login the SDK is set up, if the host is attached and it is not set up yet.
     */
    public void handleLogin() {
        log("SecurityManager# onLogin");
        if (host != null && canInitialize()) {
            init();
        }
    }

    /**
     * 云控开启时在后台线程执行初始化
     */
    public final void init() {
        // lastInitTime is stamped even when the cloud switch is off. In that case init status 1 is
        // reported and the context callback gets the context, so the host is not left waiting.
        lastInitTime = System.currentTimeMillis();
        boolean isCloudEnable = getConfig().isSecurityEnabled();
        log("SecurityManager#init isCloudEnable: " + isCloudEnable);
        if (!isCloudEnable) {
            log("SecurityManager# 司机端云控未开启不执行初始化");
            reportInitStatus(1);
            getContextCallback().onContextReady(getContext());
            return;
        }
        AccountInfo loginInfo = getLoginInfo();
        // Login info is read on the calling thread and passed to the background task.
        TaskExecutor.getInstance().execute(() -> initIfReady(loginInfo));
    }

    /**
     * 主动告知安全SDK可以激活了
     */
    public void activate() {
        // Needs both initialized and loaded, and checks memory on every call. A low-memory result
        // reports active status 1 and does not start the service.
        if (!initialized) {
            return;
        }
        if (!loaded) {
            return;
        }
        memoryAvailable = checkMemoryAvailable();
        if (!memoryAvailable) {
            log("SecurityManager#activate isMemoryAvailable: false!");
            reportActive(1);
            return;
        }
        SecurityDispatcher.activateService();
        Map<String, String> map = new HashMap<>();
        map.put("action", "security_service_active");
        sendRequest(map);
    }

    /**
     * 主动告知安全SDK停止服务
     */
    public void deactivate() {
        log("SecurityManager#deactivate");
        // Needs only initialized, so it also reaches the SDK before onLoad has set loaded.
        if (!initialized) {
            return;
        }
        SecurityDispatcher.deactivateService();
        Map<String, String> map = new HashMap<>();
        map.put("action", "security_service_deactive");
        sendRequest(map);
    }

    /**
     * 检查可用内存
     *
     * @return true表示可用，false表示不可用
     */
    public final boolean checkMemoryAvailable() {
        // With memory control off, memory always counts as available and no event is sent.
        SecurityConfig config = getConfig();
        boolean isMemoryControlEnable = config.isMmControlEnabled();
        if (!isMemoryControlEnable) {
            log("SecurityManager#activate isMemoryControlEnable: false!");
            return true;
        }
        ActivityManager.MemoryInfo memoryInfo = SystemInfoUtils.getMemoryInfo(appContext);
        if (memoryInfo != null) {
            // mmLimit is in megabytes; for example 200 becomes 209715200 bytes, and availMem must
            // be strictly greater.
            long mmLimitAnd = config.mmLimit * 1024L * 1024L;
            boolean isMemAvailable = memoryInfo.availMem > mmLimitAnd;
            Map<String, String> map = new HashMap<>();
            map.put("action", "security_check_memory_available");
            map.put("totalMem", memoryInfo.totalMem + "");
            map.put("availMem", memoryInfo.availMem + "");
            map.put("mmLimitAnd", config.mmLimit + "");
            map.put("isMemAvailable", isMemAvailable ? "1" : "0");
            sendRequest(map);
            if (!isMemAvailable) {
                ErrorReporter.reportComponentError("SDSDK", "activeFail", "totalMem: " + memoryInfo.totalMem + "   availMem: " + memoryInfo.availMem + "   mmLimitAnd: " + config.mmLimit, "-1");
            }
            return isMemAvailable;
        }
        // When memory info is null, memory counts as available.
        return true;
    }

    /**
     * initialized is set only after the fetch is issued with network up, so a call made offline
     * leaves it false and a later call can try again.
     */
    public final synchronized void innerInit() {
        log("SecurityManager#innerInit");
        if (initialized) {
            log("SecurityManager# 安全SDK初始化失败了 innerInit mHasInited标记等于true请冷启动重试");
            return;
        }
        boolean isNetworkConnect = NetworkUtil.isNetworkConnected(getContext());
        if (isNetworkConnect) {
            requestModelAndConfig();
            initialized = true;
        } else {
            log("SecurityManager# 安全SDK初始化，无网");
        }
    }

    /**
     * 请求服务器模型文件
     */
    public final synchronized void requestModelAndConfig() {
        // The local config and model values (logged as MD5s) and the SDK version go with the
        // request.
        String configMd5 = SecurityFileManager.getInstance().getConfigContent();
        String modeMd5 = SecurityFileManager.getInstance().getModeContent();
        log("SecurityManager#requestModelAndConfig 本地配置文件MD5 configMd5: " + configMd5 + " 本地模型文件MD5 modeMd5: " + modeMd5 + "," + Thread.currentThread());
        String version = SecurityDefenceService.getInstance().getVersion();
        // The config URL is captured at request time so a 1006 answer can be compared with the URL
        // current when it arrives.
        String mZipRequestConfigUrl = ((AppContextProvider) ServiceRegistry.getDefaultImpl(AppContextProvider.class)).getAppContext().getConfig().getConfigUrl();
        SecurityClient securityService = SecurityManager.getInstance().getSecurityService();
        securityService.sendRequest(configMd5, modeMd5, version, (code, response) -> {
            onModelConfigResponse(mZipRequestConfigUrl, code, response);
        });
    }

    /**
     * Handles the fetch result. Codes 1 and 5900–5902 with a data object start the SDK with the
     * openASR flag. 1006 with an unchanged URL keeps the local model. Other codes send an error
     * report. Any non-200 response, missing data or changed URL reports config status 5 and goes
     * through retryRequest.
     */
    private void onModelConfigResponse(String mZipRequestConfigUrl, int code, String result) {
        try {
            log("SecurityManager# 服务模型拉取接口返回结果 requestModelAndConfig code: " + code + " response: " + result);
            boolean needRetry = true;
            if (code == HttpURLConnection.HTTP_OK) {
                JSONObject jsonObject = new JSONObject(result);
                int resultCode = jsonObject.optInt("code");
                if (resultCode == 1 || resultCode == 5902 || resultCode == 5900 || resultCode == 5901) {
                    JSONObject jsonData = jsonObject.optJSONObject("data");
                    if (jsonData != null) {
                        boolean isEnableSpeechRecognition = jsonData.optBoolean("openASR");
                        activateSdk(code, result, isEnableSpeechRecognition);
                        needRetry = false;
                    }
                } else if (resultCode == 1006) {
                    // 配置地址未变化时沿用本地模型，回到前台时再拉取
                    String configUrl = ((AppContextProvider) ServiceRegistry.getDefaultImpl(AppContextProvider.class)).getAppContext().getConfig().getConfigUrl();
                    // On this path the SDK is not started; the next foreground event fetches again
                    // because useLocalModel is set.
                    if (configUrl != null && configUrl.equals(mZipRequestConfigUrl)) {
                        useLocalModel = true;
                        needRetry = false;
                    }
                } else {
                    ErrorReporter.reportComponentError("SDSDK", "activeFail", "load mode config fail", "" + resultCode);
                }
            }
            if (needRetry) {
                SecurityManager.getInstance().requestConfig(5);
                retryRequest();
            }
        } catch (Exception e) {
            // Bad JSON or another exception starts the SDK with defaults instead of retrying.
            SecurityManager.getInstance().reportInit(6, e.toString());
            activateSdk(-1, null, false);
            ErrorReporter.reportComponentError("SDSDK", "activeFail", Logger7.getStackTraceSafe(e), "-1");
        }
    }

    /**
     * Sets the ASR flag before startSdk so audioSource, created later in onLoad, reads the current
     * value. The network delegate carries the server code and response, or -1 and null on the
     * default path.
     */
    public final synchronized void activateSdk(int code, String result, boolean isEnableSpeechRecognition) {
        log("SecurityManager# 开启安全SDK ASR:" + isEnableSpeechRecognition);
        setEnabled(isEnableSpeechRecognition);
        // Resets the interval that tryInitOnForeground measures.
        lastInitTime = System.currentTimeMillis();
        AudioRecorderAttributes attrs = new AudioRecorderAttributes(8000, 1, 16);
        SecurityCallbackImpl securityCallbackImpl = new SecurityCallbackImpl();
        SecurityNetworkDelegate securityNetworkDelegate = new SecurityNetworkDelegate(code, result);
        SecurityDefenceDelegate securityDefenceDelegate = new SecurityDefenceDelegate(securityNetworkDelegate, securityCallbackImpl, securityCallback);
        ASRSampleInfo asrSampleInfo = new ASRSampleInfo();
        asrSampleInfo.enable = isEnableSpeechRecognition;
        SecurityDispatcher.startSdk(new SecurityDefenceConfig(attrs, securityDefenceDelegate, asrSampleInfo, SecurityFileManager.getInstance().getSecurityDir()));
    }

    /**
     * Receives SDK lifecycle events and keeps the status flags in step with them.
     */
    public final SecurityDefenceDelegate2 securityCallback = new SecurityDefenceDelegate2() {
        @Override
        public void onError(int code, String msg) {
            super.onError(code, msg);
            serviceActive = false;
            log("SecurityManager# 安全SDK错误 code: " + code + " msg: " + msg);
            // Error 1002 deletes the deco directory on its first occurrence only; every error,
            // 1002 included, is reported and marks the service inactive.
            if (code == 1002 && deleteRetryCount.incrementAndGet() <= 1) {
                log("SecurityManager# 安全SDK错误 删除 Mode DecoDir 文件");
                FileUtil2.deleteDirectory(SecurityFileManager.getInstance().getDecoDir());
            }
            ErrorReporter.reportComponentError("SDSDK", "activeFail", msg, "" + code);
        }

        @Override
        public void onLoad() {
            super.onLoad();
            log("SecurityManager# 安全SDK初始化成功 SecurityServiceDelegate onLoad currentThread:" + Thread.currentThread());
            // loaded is set before the listeners are registered, so activate called from
            // onAudioRecordStart passes its loaded check.
            loaded = true;
            reportInitStatus(0);
            requestConfig(0);
            // The null checks mean a repeated onLoad registers no second recorder listener or
            // audio consumer.
            if (audioRecordListener == null) {
                audioRecordListener = new AudioRecordListener2() {
                    @Override
                    public void onAudioRecordStart(String orderId) {
                        log("SecurityManager#onConfigResponse onRecordStart orderId:" + orderId);
                        // activate may lead to onStart, which sets serviceActive and pushes the
                        // current order.
                        activate();
                        startSensors();
                        registerCro();
                    }

                    @Override
                    public void onAudioRecordStop(String orderId) {
                        log("SecurityManager#onConfigResponse onRecordStop orderId:" + orderId);
                        deactivate();
                        stopSensorListening();
                        unregisterCro();
                        // Clearing here lets the same order states be sent again during the next
                        // recording.
                        orderStates.clear();
                    }
                };
                getRecorderManager().onSuccess(audioRecordListener);
            }
            if (audioSource == null) {
                audioSource = new SecurityAudioPcmConsumer();
                // Takes the ASR flag as it stands at this first load.
                audioSource.setEnabled(enabled);
                getRecorderManager().onSubscribe(audioSource);
                getRecorderManager().onSuccess(audioSource);
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            log("SecurityManager# 安全SDK激活成功 ");
            // serviceActive is set before putOrderInfo, whose dispatch relies on the service being
            // up.
            serviceActive = true;
            reportActive(0);
            putOrderInfo();
        }

        @Override
        public void onStop() {
            super.onStop();
            serviceActive = false;
            log("SecurityManager# 安全SDK停止服务 ");
        }
    };

    public final void unregisterCro() {
        ((ICroService) ServiceRegistry.getDefaultImpl(ICroService.class)).unregisterDetectResultListener(croResultListener);
    }

    /**
     * Same three-flag test as checkActive but without reactivation attempts, for the frequent
     * sensor and location paths.
     */
    public final synchronized boolean isFullyActive() {
        return initialized && loaded && serviceActive;
    }

    /**
     * Reuses an existing collector and only reattaches the listener.
     */
    public final void startSensors() {
        if (motionSensor == null) {
            motionSensor = new SensorCollector(appContext);
        }
        motionSensor.setSensorDataListener(sensorListener);
    }

    public SensorCollector.SensorDataListener sensorListener = new SensorCollector.SensorDataListener() {
        @Override
        public void onGyroscope(float[] values) {
            // Only three-component readings are forwarded; other lengths and null are dropped
            // without logging.
            if (values != null && values.length == 3) {
                if (!isFullyActive()) {
                    return;
                }
                SecurityDispatcher.addGyroscopeData(values, System.currentTimeMillis());
            }
        }

        @Override
        public void onAccelerometer(float[] values) {
            if (values != null && values.length == 3) {
                if (!isFullyActive()) {
                    return;
                }
                SecurityDispatcher.addAccelerometerData(values, System.currentTimeMillis());
            }
        }

        @Override
        public void onMagnetometer(float[] values) {
            if (values != null && values.length == 3) {
                if (!isFullyActive()) {
                    return;
                }
                SecurityDispatcher.addMagnetometerData(values, System.currentTimeMillis());
            }
        }
    };

    /**
     * Releases the collector but keeps the reference, which startSensors then reuses.
     */
    public final void stopSensorListening() {
        if (motionSensor != null) {
            motionSensor.release();
        }
    }

    public AccountInfo getLoginInfo() {
        return host.getAccountInfo();
    }

    public KeyValueStore getStorage() {
        return host.getStorage();
    }

    public void onLocationChanged(Location location) {
        if (location == null) {
            return;
        }
        // Fixes arriving before the service is fully active are discarded, not queued.
        if (!isFullyActive()) {
            return;
        }
        GpsInfo gpsInfo = new GpsInfo(location, System.currentTimeMillis());
        SecurityDispatcher.addGpsInfo(gpsInfo);
    }

    /**
     * Parsed once from the host's preference JSON, or defaulted when there are no preferences,
     * then cached for later calls.
     */
    public synchronized SecurityConfig getConfig() {
        if (config != null) {
            return config;
        }
        SdkInfoProvider spHelper = host.getConfigPreferences();
        if (spHelper != null) {
            config = SecurityConfig.parse(spHelper.getSdkJson());
        } else {
            config = new SecurityConfig();
        }
        return config;
    }

    public SingleObserverListener getRecorderManager() {
        return host.getRecorderManager();
    }

    /**
     * Turning ASR off notifies the context callback, the same way the cloud-off path in init does.
     */
    public void setEnabled(boolean enabled) {
        if (!enabled) {
            this.enabled = false;
            getContextCallback().onContextReady(getContext());
            return;
        }
        this.enabled = true;
    }

    public SecurityClient getSecurityService() {
        return host.getSecurityClient();
    }

    /**
     * Unlike log, this dereferences host directly, so it needs attachHost first.
     */
    public void sendRequest(Map<String, String> map) {
        LogSink sink = host.getLogSink();
        if (sink != null) {
            sink.onLogMap(map);
        }
    }

    /**
     * An inactive SDK drops the update without storing it. An identical state sent after
     * activation is therefore not filtered as a duplicate.
     */
    public void onOrderStateChange(String orderId, int state) {
        boolean isActive = checkActive();
        if (!isActive) {
            log("SecurityManager#onAjxOrderStateChange putOrderInfo 失败了因为安全SDK未激活 orderState： " + state);
            return;
        }
        Integer oldOrderState = orderStates.get(orderId);
        if (oldOrderState != null) {
            if (oldOrderState.equals(state)) {
                log("SecurityManager#onAjxOrderStateChange putOrderInfo 被过滤了因为订单状态重复了 oldOrderState: " + oldOrderState);
                return;
            }
        }
        log("SecurityManager#onAjxOrderStateChange putOrderInfo orderId: " + orderId + " orderState: " + state);
        OrderInfo mOrderInfo = new OrderInfo(orderId, state, 0);
        SecurityDispatcher.addOrderInfo(mOrderInfo, System.currentTimeMillis());
        orderStates.put(orderId, state);
    }

    public ContextCallback getContextCallback() {
        return host.getContextCallback();
    }

    /**
     * Shorthand for an init report with an empty message.
     */
    public void reportInitStatus(int code) {
        reportInit(code, "");
    }

}
