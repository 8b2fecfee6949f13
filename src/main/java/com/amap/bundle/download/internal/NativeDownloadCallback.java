/*
 * Passes download events on to native code. Each callback method calls a matching native method
 * and hands over mShadow unchanged. A success response is first flattened into a JSON string
 * holding the status code and headers, and that conversion runs on the thread that delivers the
 * callback. The constructor is private, so an instance can only be made from inside this class,
 * through reflection or from native code.
 */
package com.amap.bundle.download.internal;

import android.text.TextUtils;

import com.amap.bundle.download.DownloadCallback;
import com.autonavi.core.network.inter.response.HttpResponse;
import com.cynetia.navisdk.utils.AdapterLog;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMembers;

/**
 * Native Download listener
 */
@Keep
@KeepClassMembers
public class NativeDownloadCallback implements DownloadCallback {

    /**
     * Each callback reads this field and passes it to native code. Nothing in this class writes
     * it, so it stays 0 unless it is set from outside.
     */
    public long mShadow;

    private NativeDownloadCallback() {
    }

    /**
     * Builds JSON such as
     * {"statusCode":200,"headers":[{"key":"Content-Type","value":"text/html"}]}. A null response
     * gives an empty string instead of JSON.
     */
    private String responseToJSONString(HttpResponse<?> response) {
        if (response == null) {
            return "";
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("statusCode", response.getStatusCode());

            JSONArray headers = new JSONArray();
            Map<String, List<String>> map = response.getHeaders();
            if (map != null && !map.isEmpty()) {
                for (Map.Entry<String, List<String>> entry : map.entrySet()) {
                    // Null entries and headers with an empty key are skipped, so they never reach
                    // the array.
                    if (entry == null || TextUtils.isEmpty(entry.getKey())) {
                        continue;
                    }

                    JSONObject object = new JSONObject();
                    object.put("key", entry.getKey());

                    List<String> strings = entry.getValue();
                    String value = "";
                    // Only the first value of a header is kept, for example "a" from ["a","b"]; a
                    // missing or empty first value becomes "".
                    if (strings != null && !strings.isEmpty() && !TextUtils.isEmpty(strings.get(0))) {
                        value = strings.get(0);
                    }

                    object.put("value", value);

                    headers.put(object);
                }
            }

            jsonObject.put("headers", headers);
        } catch (Throwable e) {
            AdapterLog.error("NativeDownloadCallback", "responseToJSONString: " + e.toString());
        }

        return jsonObject.toString();
    }

    @Override
    public void onSuccess(int id, HttpResponse<?> response) {
        nativeOnSuccess(id, responseToJSONString(response), mShadow);
    }

    @Override
    public void onProgress(int id, long current, long total) {
        nativeOnProgress(id, current, total, mShadow);
    }

    @Override
    public void onFailed(int id, int errorCode, String errorMessage) {
        nativeOnFailed(id, errorCode, errorMessage, mShadow);
    }

    private native void nativeOnSuccess(int id, String response, long shadow);

    private native void nativeOnProgress(int id, long current, long total, long shadow);

    private native void nativeOnFailed(int id, int errorCode, String errorMessage, long shadow);

}
