/*
 * Gates app logging, event reporting and alarm uploads behind the volatile enabled flag. The flag
 * becomes true only after privacy consent, when onAgreePrivacy runs setupAlcLog, builds a
 * LogConfig2 and hands it to AlcLogFacade through initAlc. Until then most reporting methods
 * return at once, but sceneLog, upload, setLogOrderId and changeEnableLog never check the flag.
 * Online events and alarms look up their endpoint from IMultiCloudService on each call and pass it
 * to NetworkEventReporter or AlarmUploader. Local logs go through AuiLogger, with the shared
 * logOrderId as the fallback order id. startAlcLog bridges native ALC log callbacks into
 * LogManager.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.LongSparseArray;

import androidx.annotation.Nullable;

import com.autonavi.jni.ajx3.log.LogManager;
import com.autonavi.jni.ajx3.platform.ackor.AjxFileInfo;
import com.autonavi.jni.alc.inter.IALCCloudStrategy;
import com.autonavi.jni.alc.listener.IALCLogListener;
import com.autonavi.minimap.ajx3.log.LogBody;
import com.autonavi.minimap.alc.ALCLog;
import com.autonavi.minimap.alc.model.ALCGroup;
import com.cynetia.jni.alc.ALCLogLevel;
import com.valdevia.android.alc.api.EventOnlineCallback;
import com.valdevia.android.alc.api.IAlcService;
import com.valdevia.android.cloud.api.ICloudConfigService;
import com.valdevia.android.multicloud.api.IMultiCloudService;
import com.valdevia.android.multicloud.api.bean.ApiRequestConfig;
import com.valdevia.router.interfaces.annotation.RouterService;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@RouterService(interfaces = {AppLifecycleCallback.class, IAlcService.class}, singleton = true,
        priority = 1200)
public class AlcServiceImpl extends BaseService implements IAlcService {
    // Written only by setupAlcLog, after initAlc returns, and never reset to false in this class;
    // volatile so that calls on other threads see the change.
    public volatile boolean enabled;
    // Fallback order id for local logs. setLogOrderId may replace it with null, and that null is
    // then passed on as the order id.
    public String logOrderId = "";

    public AlcServiceImpl(AppContext appEnv) {
        super(appEnv);
    }

    // True installs the JSON-forwarding listener through startAlcLog, and false detaches any
    // listener. Neither branch changes enabled, so local logging and uploads are unaffected.
    @Override
    public void changeEnableLog(boolean isDebug) {
        if (isDebug) {
            startAlcLog();
        } else {
            setLogListener(null);
        }
    }

    @Override
    public void actionEventOnline(String appKey, String eventCode, JSONObject jsonObject
            , EventOnlineCallback callback) {
        if(!enabled) return;

    	 // The LOG_EVENT endpoint is looked up on every call, so a changed multi-cloud config
    	 // applies to the next event. The URL is the domain followed directly by the path, with no
    	 // separator added, and the host is passed separately.
    	 ApiRequestConfig acc_event = ServiceLookup.getDefaultImpl(IMultiCloudService.class)
    	            .getApiRequestConfigByKey("LOG_EVENT");
    	    String apiUrl = acc_event.getDomain() + acc_event.getPath();
        NetworkEventReporter.reportBatchEvents
        (apiUrl, acc_event.getHost(),appKey, eventCode, jsonObject, callback);
    }

    @Override
    public void actionLogH5Online(String appKey, String packageName, String className, String content,
                                  String moduleCode, JSONObject jsonObject, EventOnlineCallback callback) {
        // Same flow as actionEventOnline, but with the LOG_AJX endpoint and reportBasicEvent.
        // While disabled, the callback is not invoked here.
        if(!enabled) return;

        ApiRequestConfig acc_service = ServiceLookup.getDefaultImpl(IMultiCloudService.class)
                .getApiRequestConfigByKey("LOG_AJX");
        String apiUrl = acc_service.getDomain() + acc_service.getPath();
        NetworkEventReporter.reportBasicEvent
        (apiUrl,acc_service.getHost() ,appKey, packageName, className, content, jsonObject, moduleCode,
        callback);
    }

    @Override
    public void addALCPerformance(String appKey, String eventCode, String jsonString) {
        if(!enabled) return;

        AuiLogger.logPerformance(mAppContext, "paas.main", appKey, eventCode, jsonString);
    }

    @Override
    public void addALCLog(String appKey, String jsonString) {
        // Passes the fixed "paas.main" in the appKey slot and the caller's appKey as the event
        // code, with logOrderId as the order id. The enabled check happens in the four-argument
        // form.
        addALCLog("paas.main", appKey, logOrderId, jsonString);
    }

    @Override
    public void addALCLog(String appKey, Map<String, String> stringMap) {
        if(!enabled) return;
        try {
            // Logs only when the isDriver config value parses as true; Boolean.parseBoolean
            // ignores case and treats null as false.
            String isDriver = mAppContext.getConfig().getConfigValue("isDriver");
            if(!Boolean.parseBoolean(isDriver)){
                return;
            }
            // A JSONException from any put abandons the whole entry, so nothing partial is logged.
            JSONObject jsonObject = new JSONObject();
            for (Map.Entry<String, String> entry : stringMap.entrySet()) {
                jsonObject.put(entry.getKey(), entry.getValue());
            }
            addALCLog("paas.main", appKey, logOrderId, jsonObject.toString());
        } catch (JSONException e) {
        }
    }

    /** The three-argument form: the current order id. */
    @Override
    public void addALCLog(String appKey, String eventCode, String jsonString) {
        addALCLog(appKey, eventCode, null, jsonString);
    }

    @Override
    public void addALCLog(String appKey, String eventCode, String orderId, String jsonString) {
        if(!enabled) return;

        // A null or empty orderId falls back to logOrderId; a non-empty one is used as given.
        orderId = TextUtils.isEmpty(orderId) ? logOrderId : orderId;
        AuiLogger.log(mAppContext, appKey, eventCode, orderId, jsonString);
    }

    @Override
    public void debug(String logTag, String appKey, String value) {
        if(!enabled) return;

        // Needs both enabled and an isAjxDebug config value that parses as true; otherwise the
        // call is dropped.
        String isDebug = mAppContext.getConfig().getConfigValue("isAjxDebug");
        if(!Boolean.parseBoolean(isDebug)){
            return;
        }
        AuiLogger.logDebug(logTag, appKey, value);
    }

    @Override
    public void onlineAlarm(String appKey, JSONObject jsonObject) {
        // Same as the callback form, with a null callback.
        onlineAlarm(appKey, jsonObject, null);
    }

    @Override
    public void onlineAlarm(String appKey, JSONObject jsonObject, EventOnlineCallback callback) {
        if(!enabled) return;

        // Alarms share the LOG_EVENT endpoint with actionEventOnline but are sent through
        // AlarmUploader, together with the Application object.
        ApiRequestConfig acc_event = ServiceLookup.getDefaultImpl(IMultiCloudService.class)
                .getApiRequestConfigByKey("LOG_EVENT");
        String apiUrl = acc_event.getDomain() + acc_event.getPath();
        AlarmUploader.uploadAlarmEvent
        (mAppContext.getApplication(), apiUrl,acc_event.getHost() ,appKey, jsonObject, callback);
    }

    @Override
    public void sceneLog(int moduleId, int sceneId, String sceneName, String appKey, String data, int priority) {
        // Not gated by enabled, so scene logs reach AlcLogFacade even before setupAlcLog has run.
        AlcLogFacade.enqueueSceneLog(moduleId, sceneId, sceneName, appKey, data, priority);
    }

    @Override
    public void setLogOrderId(@Nullable String orderId) {
        logOrderId = orderId;
    }

    @Override
    public void fatal(String logTag, String key, String log) {
        if(!enabled) return;

        AlcLogFacade.recordLog(logTag, key, log);
    }

    @Override
    public void upload(int priority) {
        // Also not gated by enabled; the priority goes to uploadByTrigger unchanged.
        AlcLogFacade.uploadByTrigger(priority);
    }

    // Builds a listener that turns each native ALC log into a JSON LogBody for LogManager, then
    // installs it. Any Throwable while doing so is swallowed, which leaves the earlier listener in
    // place.
    public final void startAlcLog() {
        try {
            IALCLogListener alcLogListener = new IALCLogListener() {
                @Override
                public void onLog(ALCLogLevel level, String module, String biz, String page, String event, String desc) {
                    // P1 maps to 4 and P4 maps to 1, so higher urgency gives a larger number; for
                    // example, P2 yields 3. Any other level stays 0.
                    int alcLevel = 0;
                    switch (level) {
                        case P1:
                            alcLevel = 4;
                            break;
                        case P2:
                            alcLevel = 3;
                            break;
                        case P3:
                            alcLevel = 2;
                            break;
                        case P4:
                            alcLevel = 1;
                            break;
                    }
                    // The message takes the form {"ALCLog":{level,module,biz,page,event,desc}}. A
                    // JSONException keeps only the fields already put.
                    JSONObject dataJson = new JSONObject();
                    JSONObject dataBody = new JSONObject();
                    try {
                        dataBody.put("level", alcLevel);
                        dataBody.put("module", module);
                        dataBody.put("biz", biz);
                        dataBody.put("page", page);
                        dataBody.put("event", event);
                        dataBody.put("desc", desc);
                        dataJson.put("ALCLog", dataBody);
                    } catch (JSONException ignore) {
                    }
                    // Read on every log call, not cached.
                    final String ajxFileVersion = AjxFileInfo.getAllAjxFileBaseVersion();
                    LogBody logBody = new LogBody.Builder()
                            .setLogLevel(alcLevel)
                            .setTag("ALCLog")
                            .setMsg(dataJson.toString())
                            .setLogType(3)
                            .setContextId(-1024L)
                            .setAjxFileVersion(ajxFileVersion)
                            .build();
                    LogManager.log(logBody);
                }

                @Override
                public void onRecord(ALCLogLevel level, long msTime, String module, String logKey, int errorCode, String extras) {

                }
            };
            setLogListener(alcLogListener);
        } catch (Throwable t) { }
    }

    // Thin pass-through; setupAlcLog calls it with the same strategy object it also put into the
    // config.
    public final void initAlc(Context context, LogConfig2 config , IALCCloudStrategy strategy) {
        AlcLogFacade.init(context, config, strategy);
    }

    // Maps every group id from LogGroupHelper to newValue. Duplicate ids collapse into one key,
    // and an empty id list yields an empty map.
    public final LongSparseArray<Boolean> buildGroupMap(boolean newValue) {
        List<Long> groupIds = LogGroupHelper.getGroupIds();
        LongSparseArray<Boolean> pendingLogs = new LongSparseArray<>();
        int size = groupIds.size();
        for (int i = 0; i < size; i++) {
            pendingLogs.put(groupIds.get(i), newValue);
        }
        return pendingLogs;
    }

    // A null argument clears the ALCLog listener; any other argument replaces it.
    public final void setLogListener(IALCLogListener alcLogListener) {
        if (alcLogListener == null) {
            ALCLog.setLogListener(null);
        } else {
            ALCLog.setLogListener(alcLogListener);
        }
    }

    public final void setupAlcLog(Context application) {
        String sdcardRoot = ExternalStorageUtils.getExternalDir(application,
                mAppContext.getConfig().getConfigValue("sdRoot"));
        // Returns without setting enabled when no external directory is found, so every gated
        // method stays a no-op.
        if(TextUtils.isEmpty(sdcardRoot)){
            return;
        }
        LogConfig2.Builder builder = new LogConfig2.Builder();
        // Logs go under the external directory, in a subfolder named alc.
        File logDir = new File(sdcardRoot, "alc");
        boolean isDebug = Boolean.parseBoolean(mAppContext.getConfig().getConfigValue("isAjxDebug"));
        // When isAjxDebug parses as true, the builder also gets a retry count of 3 and a pending
        // map that sets every known group to true. The same flag turns on encryption further down.
        if(isDebug){
            builder.setExpireTime(ALCGroup.ALL_GROUP);
            builder.setFlushInterval(ALCLogLevel.DEFAULT_LOG_LEVEL);
            builder.setRetryCount(3);
            builder.setPendingLogs(buildGroupMap(true));
        }

        ICloudConfigService cloudConfigService = ServiceLookup.getDefaultImpl(ICloudConfigService.class);
        // A missing cloud value reaches CloudStrategyImpl as null.
        String alcConfig = cloudConfigService.getStrConfig("ajx_cloud_alcConfig", null);
        final CloudStrategyImpl strategy = new CloudStrategyImpl(alcConfig);
        builder.setCloudStrategy(strategy);
        builder.setEncryptEnabled(isDebug);
        // String concatenation gives "ANDH" plus the sdkVersion value, for example ANDH9.1 for
        // "9.1", or ANDHnull when the value is null.
        builder.setAppId("ANDH"+mAppContext.getConfig().getConfigValue("sdkVersion"));
        builder.setLogDir(logDir.getAbsolutePath());
        builder.setNetwork(new NullNetwork());
        builder.setRecordNetwork(new AlcRecordUploader(mAppContext));
        // Up to 80 files of 153600 bytes (150 KiB) each: 80 × 150 KiB ≈ 11.7 MiB on disk.
        // LogConfig2 keeps the file size as logLevel (its default is the same 150 KiB).
        builder.setFileCount(80);
        builder.setLogLevel(153600);
        initAlc(application, builder.build(), strategy);
        // Set last, so gated methods cannot reach AlcLogFacade before initAlc has finished.
        enabled = true;
    }

    @Override
    public void onAgreePrivacy() {
        // The base handling runs first, then logging is set up, so nothing is configured before
        // consent.
        super.onAgreePrivacy();
        setupAlcLog(mAppContext.getApplication());
    }
}
