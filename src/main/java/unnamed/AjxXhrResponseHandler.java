/*
 * Turns the outcome of one XHR-style request, keyed by a request id, into a single Result for a
 * common callback. A success goes through notifySuccess, which flattens the multi-valued headers
 * into a JSON object, reports to the static inspection listener when one is set, delivers the
 * result and then drops the request builder from the manager's map. A failure goes through
 * reportError, which reports to the listener, removes the builder, delivers an empty failed result
 * and may raise an online alarm. sendResult clears the callback after using it, so a callback set
 * through setCallback receives at most one result until it is set again.
 */
package unnamed;

import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.NonNull;

import com.autonavi.minimap.ajx3.inspect.OnRequestOpListener;
import com.valdevia.android.alc.api.IAlcService;
import com.valdevia.android.cloud.api.ICloudConfigService;
import com.valdevia.android.network.api.ICommonCallback;
import com.valdevia.android.network.api.Result;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AjxXhrResponseHandler implements ResponseListener<StringResponse> {
    public final AjxRequestManager requestManager;
    /**
     * Receives the result; sendResult sets it back to null after calling it, so any later success
     * or failure for this handler is dropped.
     */
    public ICommonCallback callback;
    /**
     * Key into requestManager.requests, used to look up the request builder for URL, base params
     * and trace timings, and removed once the request completes.
     */
    public final String requestId;

    public AjxXhrResponseHandler(long requestTime, AjxRequestManager requestManager, @NonNull String requestId) {
        this.requestManager = requestManager;
        this.requestId = requestId;
    }

    public void setCallback(ICommonCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handleResponse(StringResponse apiResponse) {
        if (apiResponse != null) {
            // The response body, decrypted when it is cipher text (SgManager.transform), is
            // delivered as the body argument.
            notifySuccess(apiResponse.getHeaders(), SgManager.transform(apiResponse.getData()), apiResponse.getStatusCode());
        }
    }

    @Override
    public void onRequestFailed(NetworkClientRequest request, HttpError error) {
        // The status code comes from the request's own state, while the error's exception and code
        // are passed on only for the alarm payload.
        reportError(request.state.statusCode, error.exception, error.errorCode);
    }

    public final void notifySuccess(Map<String, List<String>> headers, String body, int code) {
        // Without a manager there is no request map or builder to consult, so the body is
        // delivered at once with an empty header object and no cleanup.
        if (requestManager == null) {
            sendResult(code, body, "{}", true);
            return;
        }
        // Maps each header name to its non-empty values joined by comma and space; for example
        // values "a", "" and "b" give "a, b", and a header whose values are all empty or missing
        // maps to null.
        Map onlyValueMap = new HashMap();
        if (headers != null && !headers.isEmpty()) {
            for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
                // Entries with a null key are skipped because the key becomes the property name in
                // the JSON object.
                if (entry.getKey() != null) {
                    StringBuilder sb = null;
                    List<String> list = entry.getValue();
                    if (list != null && !list.isEmpty()) {
                        sb = null;
                        for (String value : list) {
                            if (!TextUtils.isEmpty(value)) {
                                if (sb == null) {
                                    sb = new StringBuilder(value);
                                } else {
                                    sb.append(", ");
                                    sb.append(value);
                                }
                            }
                        }
                    }
                    onlyValueMap.put((String) entry.getKey(), sb == null ? null : sb.toString());
                }
            }
        }
        // The listener is a static field on AjxRequestManager, so it is read once into a local and
        // the same instance gets both notifications.
        OnRequestOpListener requestOpListener = AjxRequestManager.requestOpListener;
        if (requestOpListener != null) {
            JSONObject jsonObject = new JSONObject();
            for (Map.Entry next : headers.entrySet()) {
                String key = (String) next.getKey();
                if (key != null) {
                    List<String> values = (List) next.getValue();
                    // Unlike the map above, every value is kept here, including empty ones, and
                    // joined with a bare comma; for values "x" and "y" the builder holds "x,y,"
                    // and the trailing comma is cut off below to give "x,y".
                    StringBuilder valueBuilder = new StringBuilder();
                    for (String value : values) {
                        valueBuilder.append(value);
                        valueBuilder.append(",");
                    }
                    String joined = "";
                    // An empty value list leaves the builder empty, so the key maps to an empty
                    // string instead of reaching substring(0, -1).
                    if (valueBuilder.length() > 0) {
                        joined = valueBuilder.substring(0, valueBuilder.length() - 1);
                    }
                    try {
                        jsonObject.put(key, joined);
                    } catch (JSONException e) {
                        Logger7.logException(e);
                    }
                }
            }
            // The builder has to be read before the remove at the end of this method; after it the
            // lookup gives null and the listener would get an empty URL.
            ApiRequestBuilder requestBuilder = requestManager.requests.get(requestId);
            String url = requestBuilder == null ? "" : requestBuilder.params.getUrl();
            JSONObject baseParamsJson = requestBuilder == null ? null : requestBuilder.getBaseParamsJson();
            // The listener is told 200 and "success" here, while the actual status code goes only
            // to sendResult.
            requestOpListener.onResponseReceived(requestId, url, 200, "success", baseParamsJson, jsonObject, "XHR", body);
            requestOpListener.onLoadingFinished(requestId, "XHR");
        }
        // The result is delivered before the request is removed, so sendResult can still find the
        // builder for trace timings.
        sendResult(code, body, new JSONObject(onlyValueMap).toString(), true);
        requestManager.requests.remove(requestId);
    }

    public final void sendResult(int code, String body, String headers, boolean success) {
        if (callback != null) {
            // Trace data is built only when the cloud switch is on; otherwise the extra Result
            // field is an empty string.
            if (isNativeRequestTraceEnabled()) {
                // If the builder is already gone, requestTs stays an empty map and only requestId
                // carries information.
                ApiRequestBuilder requestBuilder = requestManager.requests.get(requestId);
                Map arrayMap = new ArrayMap();
                Map arrayMap2 = new ArrayMap();
                if (requestBuilder != null) {
                    NetworkClientRequest request = requestBuilder.request;
                    arrayMap.put("url", request.state.url);
                    arrayMap.put("recvAJXTime", request.state.recvAjxTime + "");
                    arrayMap.put("nativeRequestTime", request.state.nativeRequestTime + "");
                    arrayMap.put("nativeResponseTime", request.state.nativeResponseTime + "");
                    arrayMap.put("nativeRequestQueueLength", request.state.nativeRequestQueueLength + "");
                    // Stamped at delivery, so it marks when the result is handed back rather than
                    // when the response arrived.
                    arrayMap.put("callbackAJXTime", System.currentTimeMillis() + "");
                }
                arrayMap2.put("requestId", requestId);
                arrayMap2.put("requestTs", arrayMap);
                // The trace payload has the shape {"requestId":..., "requestTs":{"url":...,
                // "recvAJXTime":...}}, with every time written as a decimal string.
                callback.onResult(new Result(code, body, headers, new JSONObject(arrayMap2).toString(), success));
            } else {
                callback.onResult(new Result(code, body, headers, "", success));
            }
            callback = null;
        }
    }

    public final boolean isNativeRequestTraceEnabled() {
        // Read on every delivery, so a config change applies to the next result; an unset config
        // gives the empty default and returns false.
        String config = ((ICloudConfigService) ServiceLookup.getDefaultImpl(ICloudConfigService.class)).getStrConfig("ajx_cloud_nativeRequestTrace", "");
        if (!TextUtils.isEmpty(config)) {
            try {
                // Only the config's switchV1 flag matters; optBoolean gives false when it is
                // absent, and malformed JSON is logged and also ends in false.
                return new JSONObject(config).optBoolean("switchV1");
            } catch (JSONException e) {
                Logger7.logException(e);
            }
        }
        return false;
    }

    public final void reportError(int statusCode, Exception exception, int errorCode) {
        String requestUrl = "";
        String url = "";
        // Without a manager the URL stays empty, which also keeps the alarm below from firing.
        if (requestManager != null) {
            ApiRequestBuilder requestBuilder = requestManager.requests.get(requestId);
            if (requestBuilder != null) {
                requestUrl = requestBuilder.params.getUrl();
            }
            url = requestUrl;
            OnRequestOpListener requestOpListener = AjxRequestManager.requestOpListener;
            if (requestOpListener != null) {
                // Failures reach the listener with status -1 and no params, headers or body.
                requestOpListener.onResponseReceived(requestId, url, -1, "failure", null, null, "XHR", null);
            }
            OnRequestOpListener requestOpListener2 = AjxRequestManager.requestOpListener;
            if (requestOpListener2 != null) {
                requestOpListener2.onLoadingFinished(requestId, "XHR");
            }
            // Removed before sendResult runs, so a trace-enabled failure result carries requestId
            // with an empty requestTs map.
            requestManager.requests.remove(requestId);
        }
        // A failure delivers an empty body and an empty header string along with the status from
        // the request state.
        sendResult(statusCode, "", "", false);
        JSONObject errorInfo = new JSONObject();
        try {
            errorInfo.put("url", url);
            errorInfo.put("code", errorCode);
            errorInfo.put("statusCode", statusCode);
            errorInfo.put("msg", exception == null ? "" : exception.getMessage());
            errorInfo.put("exception", exception != null ? exception.getClass().getName() : "");
        } catch (JSONException e) {
            Logger7.logException(e);
        }
        // Alarms fire only for a known URL that is not a request to the log endpoint, so failed
        // log uploads raise no alarm of their own.
        if (!TextUtils.isEmpty(url) && !url.contains("/api/v1/common/log/")) {
            ((IAlcService) ServiceLookup.getDefaultImpl(IAlcService.class)).onlineAlarm("apiRequestError", errorInfo, null);
        }
    }
}
