/*
 * Builds and parses the request that pulls log tasks or reports their results, driven by a
 * LogBackQuery. It overrides the RequestConfig hooks for the headers, the query string (API key
 * and cipher), the relative URI and the entity bytes, which getEntityBytes derives from
 * getBodyJsonData. parseJson turns the reply into a LogBackResponse. The body always starts with
 * the action and device id, and update actions add one task entry per id.
 */
package com.cynetia.solution.alc.logback;

import android.content.Context;

import com.amap.api.services.support.ManifestApiKey;
import com.cynetia.navisdk.utils.AdapterEnv;
import com.cynetia.solution.network.request.BaseResult;
import com.cynetia.solution.network.request.RequestConfig;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.DeviceIdProvider;

public class LogBackHandler extends RequestConfig<LogBackQuery, LogBackResponse> {

    public LogBackHandler(Context context, LogBackQuery task) {
        super(context, task);
        isPostFlag = true;
        isForDriver = true;
    }

    @Override
    public Map<String, String> getRequestHead() {
        Map<String, String> map = super.getRequestHead();
        // Map.put replaces any Content-Type the base headers already set.
        map.put("Content-Type", "application/json;charset=utf-8"); // 必填 application/json;charset=utf-8
        return map;
    }

    @Override
    public String getBodyJsonData() {
        JSONObject jsonObjectBody = new JSONObject();
        try {
            jsonObjectBody.put("action", task.getAction());  // 任务获取
            jsonObjectBody.put("adiu", DeviceIdProvider.getDeviceId(AdapterEnv.getApplication()));  // 自定义设备号
            if (LogBackQuery.ACTION_UPDATE.equals(task.getAction())) {
                // An update with a null or empty id list yields null instead of a body. Otherwise
                // each id becomes one entry sharing the query's status and msg: ids [a, b] with
                // result 1 and msg "ok" give tasks
                // [{cmdid:a,status:1,msg:ok},{cmdid:b,status:1,msg:ok}]. A null msg leaves out the
                // "msg" key, since JSONObject.put drops null values.
                if (task.getTaskId() != null && !task.getTaskId().isEmpty()) {
                    JSONArray jsonArray = new JSONArray();
                    for (String id : task.getTaskId()) {
                        JSONObject jsonObject = new JSONObject().put("cmdid", id).put("status", task.getResult()).put("msg", task.getMsg());
                        jsonArray.put(jsonObject);
                    }
                    jsonObjectBody.put("tasks", jsonArray); // recv task id
                } else {
                    return null;
                }
            }
        } catch (Throwable e) {
        }
        return jsonObjectBody.toString();
    }

    @Override
    public byte[] getEntityBytes() {
        synchronized (this) {
            String body = getBodyJsonData();
            try {
                // For the null body of an empty update, getBytes throws and the catch returns
                // null, so no entity bytes are produced.
                return body.getBytes(StandardCharsets.UTF_8);
            } catch (Throwable e) {
                return null;
            }
        }
    }

    @Override
    public Map<String, String> getQueryStringMap() {
        Map<String, String> params = new HashMap<>(8);
        String apiKey = ManifestApiKey.get(mContext);
        params.put("key", apiKey);
        params.put("cipher", String.valueOf(cipher));
        return params;
    }

    @Override
    public LogBackResponse parseJson(String jsonStr) throws Throwable {
        LogBackResponse result = new LogBackResponse();
        // Unparseable text throws JSONException to the caller.
        JSONObject object = new JSONObject(jsonStr);
        // Only Code "SUCCESS" maps to 10000. Any other code, a missing ResultCode or one that
        // isn't an object leaves -1, and Desc is read only from an object. E.g.
        // {"ResultCode":{"Code":"SUCCESS","Desc":"ok"},"Data":"x"} gives 10000, detail "ok" and
        // data built from "x".
        int errorCode = -1;
        String detail = "";
        if (object.has("ResultCode")) {
            JSONObject resultObj = object.optJSONObject("ResultCode");
            if (resultObj != null) {
                String code = resultObj.optString("Code");
                if ("SUCCESS".equals(code)) {
                    errorCode = 10000;
                }
                detail = resultObj.optString("Desc");
            }
        }
        String message = object.optString("Message");
        String data = object.optString("Data");

        result.errorCode = errorCode;
        result.errorMessage = message;
        result.errorDetail = detail;

        if (errorCode == 10000) { // 补充业务细节
            BaseResult detailResult = new BaseResult(data);
            result.data = detailResult;
        }
        return result;
    }

    @Override
    public String getUri() {
        return "v1/sdk/trace/tasks/handler";
    }
}
