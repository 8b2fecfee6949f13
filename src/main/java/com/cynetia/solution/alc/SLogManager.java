/*
 * Sets up the structured log system from cloud or bundled asset config, and routes its uploads
 * through the app's HTTP service. It registers a cloud-config listener that pulls log-retrieval
 * tasks from the server. Tasks can also arrive by push through getLogbackAction. Tasks for another
 * device or with a finished status are reported invalid. For each valid task, every group is
 * uploaded for its time window, and its status is reported as in progress and later as uploaded or
 * failed. The flag and mNowTaskIdList are shared between these paths and are reset by a final
 * status update.
 */
package com.cynetia.solution.alc;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.AppInterfaces;
import com.amap.api.services.support.SearchFlags;
import com.amap.api.services.support.TaxiSlog;
import com.amap.api.services.support.AlcUploadProxyHolder;
import com.amap.api.services.support.BusinessLog;
import com.amap.api.services.a.SlogRecorder;
import com.amap.api.services.support.SdkSharedPreferences;
import com.amap.api.services.support.KeyLog;
import com.cynetia.jni.alc.ALCLogLevel;
import com.cynetia.jni.alc.ALCManager;
import com.cynetia.log.SPerfLog;
import com.cynetia.navisdk.BuildConfig;
import com.cynetia.navisdk.slog.SExceptionLog;
import com.cynetia.navisdk.utils.AdapterEnv;
import com.cynetia.navisdk.utils.ThreadPoolExecutorUtil;
import com.cynetia.solution.alc.logback.LogBackHandler;
import com.cynetia.solution.alc.logback.LogBackQuery;
import com.cynetia.solution.alc.logback.LogBackResponse;
import com.cynetia.solution.alc.net.AlcHttpServiceImpl;
import com.cynetia.solution.cloudconfig.CloudConfigManager;
import com.cynetia.solution.cloudconfig.bean.LogCloudConfig;
import com.cynetia.solution.cloudconfig.bean.LogGetBackConfig;
import com.cynetia.solution.cloudconfig.bean.LogPerCloudConfig;
import com.cynetia.solution.core.SCTXException;
import com.cynetia.solution.network.request.BaseResult;
import com.cynetia.solution.network.request.RequestConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.DeviceIdProvider;

public class SLogManager {
    private SLogManager() { }

    /**
     * Set by pullLogBackTasks and getLogbackAction; cleared by updateTaskStatusSuccess and by
     * final status updates.
     */
    private boolean isNeedGetLogBack = false; // 是否需要上传本地日志
    private boolean isEnableDebugLog = false; // 是否开启Debug降级
    /**
     * Bound to the main looper, so the delayed first upload runs on the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Shared by every timestampToDate call; the pattern yields 14 digits that parse into a long.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");

    private static final String LOG_CONFIG_FILE = "log_config.json";
    private static final String LOG_PERF_CONFIG_FILE = "log_perf_config.json";

    /**
     * Result codes sent with "update" requests: 1 in progress, 2 uploaded, 3 failed, 4 invalid.
     */
    private static final int STATUS_GET_LOG_BACK_ACTION = 1;
    private static final int STATUS_HAS_UPLOAD_LOG = 2;
    private static final int STATUS_LOG_BACK_ERROR = 3;
    private static final int STATUS_LOG_BACK_INVALID = 4;

    private ArrayList<String> mNowTaskIdList = new ArrayList<>();

    private void clearTasks() {
        isNeedGetLogBack = false;
        mNowTaskIdList.clear();
    }

    public static SLogManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void initSLog(Context context) {
        SharedPreferences pref = SdkSharedPreferences.get("SharedPreferences");
        int engineBuildType = BuildConfig.ENGINE_BUILD_TYPE;
        // A stored preference wins; without one, debug logging is on for every engine build type
        // except 0.
        isEnableDebugLog = pref.getBoolean("com_amap_bundle_horus_mock_alc_log_debug_switch", engineBuildType != 0);
        SlogRecorder.debugAsInfo = isEnableDebugLog;

        // The cached cloud config is preferred, and the bundled asset is the fallback; the flag
        // only records which one was used, for the log line.
        LogCloudConfig logConfig = (LogCloudConfig) CloudConfigManager.Holder.INSTANCE.getCloudConfig("SCTXDriverSLogConfig");
        boolean isDefaultSLogConfig = false;
        if (logConfig == null) {
            try {
                String localConfig = readConfigFromAssets(context, LOG_CONFIG_FILE);
                if (!TextUtils.isEmpty(localConfig)) {
                    logConfig = new LogCloudConfig(localConfig);
                    isDefaultSLogConfig = true;
                }
            } catch (Exception e) {
            }
        }
        // Both early returns skip everything after: the upload proxy, perf config, the retrieval
        // listener and the delayed first upload.
        if (logConfig == null) {
            return;
        }
        if (!logConfig.isSlogEnable()) {
            return;
        }

        // 代理上传对象
        setALCUploaderProxy();

        // 日志云控配置
        SearchFlags.enabled = logConfig.isSlogEnable();
        SearchFlags.text = logConfig.getLogCouldControlConfig();
        String alcConfig = isDefaultSLogConfig ? "defaultConfig" : "cacheConfig";
        TaxiSlog.business(ALCLogLevel.LOG_INFO, "sctxCloudConfig", "SCTXDriverSLogConfig", alcConfig, logConfig.toString());

        // 性能日志开关 && 性能日志云控配置
        LogPerCloudConfig logPerfConfig = (LogPerCloudConfig) CloudConfigManager.Holder.INSTANCE.getCloudConfig("SCTXDriverSLogPerfConfig");
        boolean isDefaultSLogPerfConfig = false;
        if (logPerfConfig == null) {
            try {
                String localConfig = readConfigFromAssets(context, LOG_PERF_CONFIG_FILE);
                if (!TextUtils.isEmpty(localConfig)) {
                    logPerfConfig = new LogPerCloudConfig(localConfig);
                    isDefaultSLogPerfConfig = true;
                }
            } catch (Exception e) {
            }
        }
        // Perf config is optional: with neither cloud nor asset config, the perf flags keep their
        // current values.
        if (logPerfConfig != null) {
            TaxiSlog.perfEnabled = logPerfConfig.isSlogPerfEnable();
            SPerfLog.enabledTags = logPerfConfig.getSlogPerfSupport();
            String alcPerfConfig = isDefaultSLogPerfConfig ? "defaultConfig" : "cacheConfig";
            TaxiSlog.business(ALCLogLevel.LOG_INFO, "sctxCloudConfig", "SCTXDriverSLogPerfConfig", alcPerfConfig, logPerfConfig.toString());
        }

        // 注册日志回捞监听器
        CloudConfigManager.CloudConfigListener listener = json -> {
            LogGetBackConfig config = new LogGetBackConfig(json);
            if (config.logbackSwitch) {
                KeyLog.info("sctxSLog", "getCloudConfigAction", "", "");
                getLogBackInfo();
            }
        };
        CloudConfigManager.Holder.INSTANCE.listenerMap.put("SCTXDriverGetBackLogConfig", listener);
        // 延迟首次上传
        mHandler.postDelayed(() -> uploadDelayed(), 5 * 1000l);
    }

    /**
     * Joins the lines with "\n" and trims the result, so an empty asset gives "", which callers
     * treat as no config; a missing asset throws IOException.
     */
    private String readConfigFromAssets(Context context, String assetsFile) throws IOException {
        String config = null;
        try (InputStream inputStream = context.getAssets().open(assetsFile);
             BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
            StringBuilder buffer = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                buffer.append(line).append("\n");
            }
            config = buffer.toString().trim();
        }
        return config;
    }

    private void setALCUploaderProxy() {
        // ALC uploads are sent through the app's own HTTP service
        AlcUploadProxyHolder.Holder.INSTANCE.delegate = (request, callback) ->
                AlcHttpServiceImpl.getInstance().sendHttp(request, callback);
    }

    /**
     * Moves the blocking pull off the config listener's thread.
     */
    private void getLogBackInfo() {
        ThreadPoolExecutorUtil.getInstance().executeLog(this::pullLogBackTasks);
    }

    /**
     * Blocking: it sends a "pull" request, splits the returned tasks into invalid and valid ones,
     * then reports statuses and starts uploads. Any parse or runtime failure is caught at the end
     * and only logged.
     */
    public final void pullLogBackTasks() {
        LogBackQuery query = new LogBackQuery("pull");
        RequestConfig<LogBackQuery, LogBackResponse> handler = new LogBackHandler(AdapterEnv.getApplication(), query);
        try {
            LogBackResponse response = handler.getData();
            if (response != null && response.errorCode == 10000) {
                BaseResult result = (BaseResult) response.data;
                if (result == null) {
                    return;
                }
                KeyLog.info("sctxSLog", "pullLogGetBack", "response", result.name);
                // The task list is JSON text carried in the result's name field, under the "data"
                // key; without that array nothing happens.
                JSONArray array = new JSONObject(result.name).optJSONArray("data");
                if (array != null) {
                    ArrayList<String> errorTaskIdList = new ArrayList<>();
                    ArrayList<SLogGetBackBean> logGetBackBeans = new ArrayList<>();

                    // parse tasks
                    for (int i = 0; i < array.length(); i++) {
                        // A non-object element returns null here, and the resulting exception is
                        // caught below, which skips the remaining tasks and every status report.
                        JSONObject itemObj = array.optJSONObject(i);
                        String taskAdiu = itemObj.optString("adiu", "");
                        int status = itemObj.optInt("status", 0);
                        String taskId = itemObj.optString("cmdid");
                        // A task whose adiu differs from this device's id (or has none) counts as
                        // invalid; it is reported, not run.
                        if (!taskAdiu.equals(DeviceIdProvider.getAdiu(AdapterEnv.getApplication()))) {
                            KeyLog.warn("sctxSLog", "pullLogGetBack", "adiuError", "taskAdiu:" + taskAdiu + "|taskId:" + taskId);
                            errorTaskIdList.add(taskId);
                        } else if (status > STATUS_GET_LOG_BACK_ACTION) {
                            KeyLog.warn("sctxSLog", "pullLogGetBack", "statusError", "status:" + status + "|taskId:" + taskId);
                            errorTaskIdList.add(taskId);
                        } else {
                            // Valid ids are appended to the shared list, which is not reset first,
                            // so ids from an unfinished earlier task stay in it.
                            isNeedGetLogBack = true;
                            long startTime = itemObj.optLong("sTime");
                            long endTime = itemObj.optLong("eTime");
                            JSONArray groupsArray = itemObj.optJSONArray("groups");
                            mNowTaskIdList.add(taskId);
                            logGetBackBeans.add(new SLogGetBackBean(startTime, endTime, groupsArray));
                        }
                    }

                    // 更新无效任务状态
                    if (!errorTaskIdList.isEmpty()) {
                        // Status 4 does not clear tasks in updateLogBackStatus, so this report
                        // leaves the valid tasks gathered above intact.
                        updateTaskStatus(errorTaskIdList, STATUS_LOG_BACK_INVALID, "");
                    }

                    // 执行有效任务
                    if (!mNowTaskIdList.isEmpty()) {
                        // Reports the tasks as in progress before the uploads start; status 1
                        // never clears the list.
                        updateTaskStatus(mNowTaskIdList, STATUS_GET_LOG_BACK_ACTION, "");
                        // Each non-empty group of each task is uploaded with that task's own
                        // window; a task without groups uploads nothing.
                        for (SLogGetBackBean item : logGetBackBeans) {
                            JSONArray groupsArray = item.groupsArray;
                            if (groupsArray != null) {
                                for (int i = 0; i < groupsArray.length(); i++) {
                                    String group = groupsArray.optString(i);
                                    if (!TextUtils.isEmpty(group)) {
                                        uploadLogsFrom(group, item.startTime, item.endTime);
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                KeyLog.warn("sctxSLog", "pullLogGetBack", "netCodeError", response != null ? response.getErrorInfo() : "logBackResponseNull");
            }
        } catch (SCTXException e) {
            KeyLog.warn("sctxSLog", "pullLogGetBack", "netError", e.getErrorCode() + "|" + e.getErrorMessage());
        } catch (Exception e) {
            KeyLog.warn("sctxSLog", "pullLogGetBack", "Exception", e.getMessage());
        }
    }

    /**
     * Sends one "update" for the given ids and logs the result. Trace: status 2 or 3 clears the
     * flag and the list afterwards; status 1 or 4 leaves them as they are.
     */
    private void updateLogBackStatus(ArrayList<String> taskIdList, int status, String errorMsg) {
        if (taskIdList == null || taskIdList.isEmpty()) {
            return;
        }
        LogBackQuery query = new LogBackQuery("update");
        query.setTaskId(taskIdList);
        query.setResult(status);
        if (status == STATUS_LOG_BACK_ERROR) {
            query.setMsg(errorMsg);
        }
        RequestConfig<LogBackQuery, LogBackResponse> handler = new LogBackHandler(AdapterEnv.getApplication(), query);
        try {
            LogBackResponse result = handler.getData();
            if (result != null && result.errorCode == 10000) {
                KeyLog.info("sctxSLog", "updateLogGetBack", "success", "status:" + status + "|taskIds:" + taskIdList);
            } else {
                KeyLog.warn("sctxSLog", "updateLogGetBack", "netCodeError", "status:" + status + "|taskIds:" + taskIdList + "|" + (result != null ? result.getErrorInfo() : "logBackResponseNull"));
            }
        } catch (Exception e) {
            // Every failure, network errors included, goes to the exception log and does not reach
            // the caller.
            SExceptionLog.e("sctxSLog", "updateLogGetBack", e, true);
        } finally {
            // Same rule as in the uploader: only final statuses of the current tasks clear the task list.
            if (status > STATUS_GET_LOG_BACK_ACTION && status != STATUS_LOG_BACK_INVALID) {
                clearTasks();
            }
        }
    }

    /**
     * Asynchronous on the log executor; the list is read when the task runs, not when it is
     * queued.
     */
    private void updateTaskStatus(ArrayList<String> taskIdList, int status, String errorMsg) {
        ThreadPoolExecutorUtil.getInstance().executeLog(() -> updateLogBackStatus(taskIdList, status, errorMsg));
    }

    /**
     * Reports every current task as failed with errorMsg; this does nothing unless a pull or push
     * set the flag.
     */
    public synchronized void updateTaskStatusFail(String errorMsg) {
        if (isNeedGetLogBack) {
            updateTaskStatus(mNowTaskIdList, STATUS_LOG_BACK_ERROR, errorMsg);
        }
    }

    /**
     * Clears the flag at once, so a repeated call sends nothing; the list itself is emptied later
     * by the status-2 update.
     */
    public synchronized void updateTaskStatusSuccess() {
        if (isNeedGetLogBack) {
            updateTaskStatus(mNowTaskIdList, STATUS_HAS_UPLOAD_LOG, "");
            isNeedGetLogBack = false;
        }
    }

    /**
     * Push entry point for a single task. groupArray must not be null, since the first log line
     * reads it; a null taskId returns after logging.
     */
    public void getLogbackAction(String taskId, long startTime, long endTime, JSONArray groupArray) {
        KeyLog.info("sctxSLog", "getPushAction", "", taskId + "|" + startTime + "|" + endTime + "|" + groupArray.toString());

        // 上传日志
        if (taskId == null) {
            return;
        }
        // Same steps as a valid pulled task: record the id, set the flag, report in progress, then
        // upload each non-empty group.
        mNowTaskIdList.add(taskId);
        isNeedGetLogBack = true;
        updateTaskStatus(mNowTaskIdList, STATUS_GET_LOG_BACK_ACTION, "");
        for (int i = 0; i < groupArray.length(); i++) {
            String group = groupArray.optString(i);
            if (!TextUtils.isEmpty(group)) {
                uploadLogsFrom(group, startTime, endTime);
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 子日志模块接口
    ///////////////////////////////////////////////////////////////////////////
    private void uploadDelayed() {
        // Trigger type 0 is the delayed upload started from initSLog.
        upload(0);
    }

    /**
     * Only trigger types 0 and 1 are forwarded, and only when TaxiSlog.uploadEnabled is set; other values are only
     * logged.
     */
    public void upload(int triggerParam) {
        KeyLog.info("sctxSLog", "sendLog", "action_upload", "triggerType : " + triggerParam);
        if (triggerParam >= 0 && triggerParam <= 1 &&
                TaxiSlog.uploadEnabled) {
            BusinessLog.info("ALCNet", "uploadLog", "", "triggerType:" + triggerParam);
            ALCManager.getInstance().recordUpload(triggerParam);
        }
    }

    /**
     * Asks the native manager to upload five fixed groups, each with argument 0, whatever the
     * upload flag is.
     */
    public void uploadAllLogsImmediately() {
        KeyLog.info("sctxSLog", "sendLog", "action_uploadAllLogsImmediately", "");
        ALCManager.getInstance().uploadGroupLog("net", 0);
        ALCManager.getInstance().uploadGroupLog("cynetia.taxi", 0);
        ALCManager.getInstance().uploadGroupLog("vmap", 0);
        ALCManager.getInstance().uploadGroupLog("ardrive", 0);
        ALCManager.getInstance().uploadGroupLog("offline", 0);
    }

    public void uploadLogsFrom(String group, long startTime, long endTime) {
        // ALCManager takes times as yyyyMMddHHmmss digits in the formatter's time zone, for
        // example 14:05:09 becomes ...140509 at the end of the long.
        long startTimeFormat = timestampToDate(startTime);
        long endTimeFormat = timestampToDate(endTime);
        KeyLog.info("sctxSLog", "sendLog", "action_uploadLogsFrom", "group:" + group + "| startTime:" + startTimeFormat + "| endTime:" + endTimeFormat);
        ALCManager.getInstance().uploadEx(group, startTimeFormat, endTimeFormat);

        // For the location group, the location service is also told the current time.
        if ("paas.location2".equals(group)) {
            AppInterfaces.getLocationService().notifyFeedback(System.currentTimeMillis());
        }
    }

    /**
     * Formats epoch milliseconds into yyyyMMddHHmmss digits and parses them into a long; if
     * parsing fails, it returns 0.
     */
    private long timestampToDate(long milliseconds) {
        Date date = new Date(milliseconds);
        String str = dateFormat.format(date);
        long result = 0;
        try {
            result = Long.parseLong(str);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Holder idiom: the manager is built on the first getInstance call.
     */
    public static class SingletonHolder {
        private static final SLogManager INSTANCE = new SLogManager();

        private SingletonHolder() {}
    }
}
