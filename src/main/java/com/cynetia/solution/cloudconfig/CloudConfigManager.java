/*
 * Fetches remote configuration and applies it. startFetchCloudConfig hands fetchCloudConfig to a
 * pool thread, which waits two seconds and builds a query from the last saved location and the
 * stored version of each module in rawConfigMap. It sends the query and passes the returned
 * configData JSON to updateConfigs. That method writes each key's value and version into
 * CloudConfigStore, calls the listener registered for the key and logs the change. getCloudConfig
 * returns parsed config objects from configMap.
 */
package com.cynetia.solution.cloudconfig;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.services.support.CloudConfigRequest;
import com.amap.api.services.support.TaxiSlog;
import com.amap.api.services.support.CloudConfigStore;
import com.amap.api.services.support.BusinessLog;
import com.amap.api.services.support.BaseResponseResult;
import com.cynetia.jni.alc.ALCLogLevel;
import com.cynetia.navisdk.slog.SNetLog;
import com.cynetia.navisdk.utils.AdapterEnv;
import com.cynetia.navisdk.utils.ThreadPoolExecutorUtil;
import com.cynetia.solution.cloudconfig.bean.BaseCloudConfig;
import com.cynetia.solution.cloudconfig.bean.DriverTTSConfig;
import com.cynetia.solution.cloudconfig.bean.HantCloudConfig;
import com.cynetia.solution.cloudconfig.bean.LogCloudConfig;
import com.cynetia.solution.cloudconfig.bean.LogGetBackConfig;
import com.cynetia.solution.cloudconfig.bean.LogPerCloudConfig;
import com.cynetia.solution.cloudconfig.bean.NetworkCloudConfig;
import com.cynetia.solution.cloudconfig.bean.PerfMonitorCloudConfig;
import com.cynetia.solution.cloudconfig.bean.UploadPositionCloudConfig;
import com.cynetia.solution.cloudconfig.request.CloudControlQuery;
import com.cynetia.solution.cloudconfig.request.CloudControlResponse;
import com.cynetia.solution.cloudconfig.request.CloudControlResult;
import com.cynetia.solution.core.SCTXException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CloudConfigManager {

    /**
     * Maps each cloud config key to the bean class for its value.
     */
    public static final Map<String, Class<? extends BaseCloudConfig>> configClassMap = new HashMap<String, Class<? extends BaseCloudConfig>>() {
        {
            put("SCTXDriverSLogConfig", LogCloudConfig.class);
            put("SCTXDriverSLogPerfConfig", LogPerCloudConfig.class);
            put("SCTXDriverCarEmptyUploadConfig", UploadPositionCloudConfig.class);
            put("SCTXDriverGetBackLogConfig", LogGetBackConfig.class);
            put("SCTXDriverTTSConfig", DriverTTSConfig.class);
            put("PerfMonitorConfig",
                    PerfMonitorCloudConfig.class);
            put("SCTXDriverCommonConfig", HantCloudConfig.class);
            put("network", NetworkCloudConfig.class);
        }
    };

    /**
     * Holds one listener per config key, and a second put for the same key replaces the first.
     * Listeners are called from updateConfigs, which the fetch path runs on a pool thread.
     */
    public final HashMap<String, CloudConfigListener> listenerMap = new HashMap<>();
    public HashMap configMap;

    // 配置项对应的模块
    public HashMap rawConfigMap;

    public static CloudConfigManager getInstance() {
        return Holder.INSTANCE;
    }

    public interface CloudConfigListener {

        void onCloudConfigUpdate(String str);
    }

    public static final class Holder {

        public static final CloudConfigManager INSTANCE = new CloudConfigManager();
    }

    public final void updateConfigs(JSONObject jSONObject) {
        // Every top-level key is recorded here, including ones skipped below, and the list is
        // saved under all_cloud_config_key at the end.
        JSONArray jSONArray = new JSONArray();
        Iterator<String> keys = jSONObject.keys();
        while (keys.hasNext()) {
            String next = keys.next();
            jSONArray.put(next);
            JSONObject optJSONObject = jSONObject.optJSONObject(next);
            if (optJSONObject != null) {
                String optString = optJSONObject.optString("value");
                // A missing field defaults to an empty value and status 0. An entry with an empty
                // value gets no store, no listener call, no version and no log.
                int optInt = optJSONObject.optInt("status");
                if (TextUtils.isEmpty(optString)) {
                    continue;
                }
                // Status 1 or 2 stores the value, 3 stores an empty string, and any other status
                // leaves the store as is. The listener and the version run in every case, so
                // {value:"x",status:3,version:"5"} stores "", passes "x" to the listener and saves
                // version "5".
                if (optInt == 1 || optInt == 2) {
                    CloudConfigStore.putValue(next, optString);
                } else if (optInt == 3) {
                    CloudConfigStore.putValue(next, "");
                }

                if (listenerMap.containsKey(next)) {
                    CloudConfigListener cloudConfigListener = listenerMap.get(next);
                    if (cloudConfigListener != null) {
                        cloudConfigListener.onCloudConfigUpdate(optString);
                    }
                }

                CloudConfigStore.putVersion(next, optJSONObject.optString("version"));

                String desc = "status:" + optInt + "|value:" + optString;
                TaxiSlog.business(ALCLogLevel.LOG_INFO, "sctxCloudConfig", next, "updateSuccess", desc);
            }
        }
        CloudConfigStore.putValue("all_cloud_config_key", jSONArray.toString());
    }

    public final void startFetchCloudConfig() {
        // Returns at once, and the fetch with its two-second wait runs on a thread from
        // executeMapNet.
        ThreadPoolExecutorUtil.getInstance().executeMapNet(() -> fetchCloudConfig());
    }

    private void fetchCloudConfig() {
        String code = "";
        String version = "1";
        try {
            Thread.sleep(2000L);
        } catch (InterruptedException unused) {

        }
        // The location stays "0","0" unless the saved string splits into exactly two
        // comma-separated parts: "39.9,116.3" gives those two, while "1,2,3" keeps the defaults.
        String[] location = {"0", "0"};
        String spLatlng = AdapterEnv.getApplication().getApplicationContext().getSharedPreferences(
                "log_cloud_control_space", 0).getString("last_location_key", null);
        if (!TextUtils.isEmpty(spLatlng)) {
            String[] split = spLatlng.split(",");
            if (split.length == 2) {
                location[0] = split[0];
                location[1] = split[1];
            }
        }
        String cloudConfigModVers = "";
        try {
            JSONObject moduleJson = new JSONObject();
            // rawConfigMap must be set before the fetch runs, because its keys are read without a
            // null check. Each module is sent as {name:{version:v}}; org.json drops a null
            // version, so a module with no saved version is sent as {name:{}}.
            for (Object moduleName : rawConfigMap.keySet()) {
                JSONObject version_json = new JSONObject();
                String s = AdapterEnv.getApplication()
                        .getApplicationContext()
                        .getSharedPreferences("log_cloud_control_space", Context.MODE_PRIVATE)
                        .getString(moduleName + "_version", null);
                version_json.put("version", s);
                moduleJson.put((String) moduleName, version_json);
            }
            cloudConfigModVers = moduleJson.toString();

        } catch (JSONException unused2) {

        }

        // errCode and errMessage start as 0 and null, so a null response is logged with status "0"
        // and no message.
        String errMessage = null;
        int errCode = 0;
        // status reported to the net log is "1" only when the config was applied
        boolean success = false;

        String logInfo = "sdkVersion : " + "6.2.4" + " | location : " + location[0] + "," + location[1] + " | moudle : " + cloudConfigModVers;
        BusinessLog.info("sctxCloudConfig", "startGetCloudConfig", logInfo);

        CloudControlQuery cloudControlQuery = new CloudControlQuery(location[0], location[1], cloudConfigModVers);
        CloudConfigRequest c7Var = new CloudConfigRequest(AdapterEnv.getApplication(), cloudControlQuery);
        String logUrl = c7Var.getURL().split("\\?")[0];
        long startTime = System.currentTimeMillis();
        try {
            SNetLog.netLog(logUrl, "request", 0L, "0",  null,null, 0, "", null);
            BaseResponseResult httpResult = (CloudControlResponse) c7Var.getData();


            if (httpResult == null) {
                errMessage = null;
                // The finally block still runs after each early return, so every path ends with
                // one result log.
                return;
            }
            CloudControlResult responseData = (CloudControlResult) httpResult.data;
            // code keeps the raw config data so that a parse failure can include it in its error
            // message.
            if (responseData != null && (code = responseData.configData) != null) {
                updateConfigs(new JSONObject(code));
                errMessage = "";
                success = true;
                return;
            }
            errMessage = "CloudControlResult is null";
            errCode = -1;
        } catch (SCTXException e) {
            errCode = e.getErrorCode();
            errMessage = e.getErrorMessage();
        } catch (JSONException e2) {
            errCode = -3;
            errMessage = "updateCouldControlConfig JSONException : " + e2.getMessage() + " | Data: " + code;
        } catch (Exception e3) {
            errCode = -2;
            errMessage = "updateCouldControlConfig Exception : " + e3.getMessage();
        } finally {
            long endTime = System.currentTimeMillis();
            // The elapsed time covers both the request and the config update, and the response
            // code field is always written as "200".
            SNetLog.netLog(logUrl, success ? version : String.valueOf(errCode), endTime - startTime, "200",  null,null, errCode, errMessage, "");
        }
    }

    public final <T extends BaseCloudConfig> T getCloudConfig(String str) {

        // Logs and returns null when configMap is unset or has no entry for the key.
        if (configMap == null) {
            TaxiSlog.business(ALCLogLevel.LOG_INFO, "sctxCloudConfig", str, "getCloudConfig", "mCloudConfigCacheMap is null");
            return null;
        } else if (configMap.get(str) != null) {
            // The cast is unchecked, so asking for the wrong type fails with ClassCastException at
            // the caller's assignment rather than here.
            return (T) configMap.get(str);
        } else {
            TaxiSlog.business(ALCLogLevel.LOG_INFO, "sctxCloudConfig", str, "getCloudConfig", "CloudConfig can't get | mCloudConfigCacheMap size:" + configMap.size());
            return null;
        }
    }
}
