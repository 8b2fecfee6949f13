/*
 * Bridges script HTTP calls to the ICynetiaNet service. get and post both funnel into sendHttp,
 * which turns the header and query-parameter JSON strings into string maps and hands the request
 * to the service looked up once in the constructor. The service result is wrapped in a JSON
 * envelope with code, message and data. That envelope is handed back to the script callback
 * through the thread-pool utility's AJX callback executor. getLbsHost returns the base URL
 * synchronously.
 */
package com.cynetia.solution.ajxmodule;

import android.text.TextUtils;

import com.amap.api.services.support.ApiEndpoints;
import com.amap.api.services.support.BusinessLogUtils;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.autonavi.minimap.ajx3.modules.AbstractModule;
import com.autonavi.minimap.ajx3.modules.AjxMethod;
import com.autonavi.minimap.ajx3.modules.AjxModule;
import com.cynetia.navisdk.slog.SExceptionLog;
import com.cynetia.navisdk.utils.ThreadPoolExecutorUtil;
import com.cynetia.solution.service.CynetiaServiceManager;
import com.cynetia.solution.service.interfaces.ICynetiaNet;
import com.cynetia.solution.service.interfaces.ICynetiaNetCallback;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * http网络模块
 */
@AjxModule(value = ModuleNet.MODULE_NAME)
public class ModuleNet extends AbstractModule {

    public static final String MODULE_NAME = "cynetia.net";

    private final ICynetiaNet mNetService;

    public ModuleNet(IAjxContext ajxContext) {
        super(ajxContext);

        // Looked up once per module instance, and every request made by this instance uses this
        // reference.
        mNetService = CynetiaServiceManager.getService(ICynetiaNet.class);
    }

    private void sendHttp(boolean isPost, String url, String header, String queryParams, String body, final JsFunctionCallback callback) {
        // Only the method and URL of the request are written to the log.
        BusinessLogUtils.log(MODULE_NAME, "sendHttp", "isPost:" + isPost + ", url:" + url);
        // An empty or null header string leaves the map null rather than empty. A string that
        // fails to parse also ends as null, so the request goes out with no headers at all.
        HashMap<String, String> headerMap = null;
        if (!TextUtils.isEmpty(header)) {
            headerMap = new HashMap<>();
            try {
                JSONObject json = new JSONObject(header);
                Iterator keys = json.keys();
                while (keys.hasNext()) {
                    String key = (String) keys.next();
                    // Each value is coerced to a string; for example, {"n":5} becomes n mapped to
                    // "5".
                    headerMap.put(key, json.optString(key, ""));
                }
            } catch (Exception e) {
                SExceptionLog.e("JsonUtil", "convertJsonToMap", e);
                headerMap = null;
            }
        }

        // Query parameters use the same conversion as headers, with the same null result on empty
        // or invalid input.
        HashMap<String, String> queryParamsMap = null;
        if (!TextUtils.isEmpty(queryParams)) {
            queryParamsMap = new HashMap<>();
            try {
                JSONObject json = new JSONObject(queryParams);
                Iterator keys = json.keys();
                while (keys.hasNext()) {
                    String key = (String) keys.next();
                    queryParamsMap.put(key, json.optString(key, ""));
                }
            } catch (Exception e) {
                SExceptionLog.e("JsonUtil", "convertJsonToMap", e);
                queryParamsMap = null;
            }
        }

        mNetService.sendHttp(isPost, url, headerMap, queryParamsMap, body, new ICynetiaNetCallback() {
            @Override
            public void onFailure(int code, String message, String data) {
                try {
                    // The service's failure code, message and data are passed through unchanged in
                    // the envelope.
                    JSONObject json = new JSONObject().put("code", code).put("message", message).put("data", data);
                    // The callback is queued on the executor rather than run on the thread that
                    // delivered the result, and the log line is written after it is queued.
                    ThreadPoolExecutorUtil.getInstance().executeAjxCallback(() -> callback.callback(json.toString()));
                    BusinessLogUtils.log(MODULE_NAME, "sendHttp", "onFailure", json.toString());
                } catch (Exception e) {
                    SExceptionLog.e(MODULE_NAME, "get", e);
                }
            }

            @Override
            public void onSuccess(int code, String data) {
                try {
                    // Success always reports code 0 with message "success", whatever code the
                    // service passed, so script can tell outcomes apart by the code field.
                    JSONObject json = new JSONObject().put("code", 0).put("message", "success").put("data", data);
                    ThreadPoolExecutorUtil.getInstance().executeAjxCallback(() -> callback.callback(json.toString()));
                    BusinessLogUtils.log(MODULE_NAME, "sendHttp", "onSuccess", json.toString());
                } catch (Exception e) {
                    SExceptionLog.e(MODULE_NAME, "get", e);
                }
            }
        });
    }

    @AjxMethod(value = "get")
    public void get(String url, String header, String queryParams, String body, final JsFunctionCallback callback) {
        sendHttp(false, url, header, queryParams, body, callback);
    }

    /**
     * 获取 lbsurl
     */
    @AjxMethod(value = "getLbsHost", invokeMode = "sync")
    public Object getLbsHost() {
        return ApiEndpoints.getBaseUrl();
    }

    @AjxMethod(value = "post")
    public void post(String url, String header, String queryParams, String body, final JsFunctionCallback callback) {
        sendHttp(true, url, header, queryParams, body, callback);
    }
}
