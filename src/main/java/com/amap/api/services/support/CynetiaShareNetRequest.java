/*
 * Adapts a generic HttpRequest to the navigation network request base, which the share-network
 * layer runs. The constructor copies the method and timeout, strips the query and trailing slash
 * from the URL, picks HTTPS when needed, assigns a request id and logs the request stage.
 * getParams builds the signed query parameters, and getRequestHead builds the fixed headers.
 * getData performs the call through ShareNetUtils, keeps the session ids from the response and
 * logs a success or failure stage.
 */
package com.amap.api.services.support;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.amap.network.api.http.body.RequestBinaryBody;
import com.amap.network.api.http.body.RequestBody;
import com.amap.network.api.http.exception.NetworkException;
import com.amap.network.api.http.request.HttpRequest;
import com.cynetia.navisdk.assembly.LanguageManager;
import com.cynetia.navisdk.jni.CynetiaNetworkHelper;
import com.cynetia.navisdk.slog.SLogCore;
import com.cynetia.navisdk.slog.SNetLog;
import com.cynetia.navisdk.utils.SDKUtils;
import com.cynetia.navisdk.utils.CynetiaNetOverseaHelper;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BaseHttpRequest;
import unnamed.ShareNetRequest;

public final class CynetiaShareNetRequest extends NaviBaseRequest implements ShareNetRequest {
    /**
     * Set from the most recent non-null getData response; null until then.
     */
    public String csid;
    public String gsid;
    public final HttpRequest request;
    /**
     * A random UUID with its dashes removed (32 hex characters), which ties the start and result
     * log entries together.
     */
    public final String requestId;
    public String url;
    /**
     * Set by applySettings; true only for POST requests.
     */
    public boolean post = false;

    @Override
    public final void onClose() {
    }

    /**
     * Order matters: url and requestId must both be set before logRequestStart, because the log
     * stage name comes from the URL and the entry carries the id.
     */
    public CynetiaShareNetRequest(Application application, @NonNull HttpRequest httpRequest) {
        super(application, SDKUtils.getSDKInfo());
        this.request = httpRequest;
        applySettings();
        normalizeUrl();
        this.requestId = UUID.randomUUID().toString().replace("-", "");
        logRequestStart();
    }

    public final String getRequestLog() {
        return null;
    }

    @Override
    public final String getURL() {
        return this.url;
    }

    @Override
    public final String getHttpUrl() {
        return this.url;
    }

    @Override
    public final boolean isSupportIPV6() {
        // Overseas requests whose URL contains "shareapi" are kept off IPv6; every other request
        // uses the base setting.
        if (CynetiaNetOverseaHelper.isIsOversea() && !TextUtils.isEmpty(this.url) && this.url.contains("shareapi")) {
            return false;
        }
        return super.isSupportIPV6();
    }

    @Override
    public final Map<String, String> getParams() {
        // The signature covers cpProduct (when non-empty), app_lang and key. The map is encoded
        // before ts and scode are added, so those two are not part of the signed content.
        String apiKey = ApiKeyHolder.getApiKey(this.context);
        HashMap<String, String> hashMap = new HashMap<>();
        if (!TextUtils.isEmpty(CynetiaNetworkHelper.getInstance().getCpProductId())) {
            hashMap.put("cpProduct", CynetiaNetworkHelper.getInstance().getCpProductId());
        }
        hashMap.put("app_lang", LanguageManager.getLanguageWithoutDefault());
        hashMap.put("key", apiKey);
        String generateTimestamp = SignUtil.generateTimestamp();
        String sign = SignUtil.sign(this.context, generateTimestamp, Base64Codec.encode(hashMap));
        hashMap.put("ts", generateTimestamp);
        hashMap.put("scode", sign);
        return hashMap;
    }

    @Override
    public final Object getData() throws NetworkException {
        // Sends the request with the method chosen in applySettings. A null response is logged
        // with code -10002 and null is returned. Otherwise csid and gsid are stored for
        // getCsid/getGsid and the response is wrapped in an adapter.
        RawResponse requestData = ShareNetUtils.requestData(this.context, this, this.post);
        if (requestData == null) {
            logResult(false, "response is null", -10002, "");
            return null;
        }
        String str = requestData.csid;
        this.csid = str;
        this.gsid = requestData.gsid;
        logResult(true, "success", 10000, str);
        return new RawResponseAdapter(requestData);
    }

    @Override
    public final String getCsid() {
        return this.csid;
    }

    @Override
    public final String getGsid() {
        return this.gsid;
    }

    @Override
    public final byte[] getBinaryBody() {
        // Only binary bodies are forwarded; a missing body or any other body type gives null.
        RequestBody body = this.request.getBody();
        if (body == null) {
            return null;
        }
        if (body instanceof RequestBinaryBody) {
            return ((RequestBinaryBody) body).getData();
        }
        return null;
    }

    @Override
    public final Map<String, String> getRequestHead() {
        // Caller headers are copied first, so the fixed platinfo and Content-Type entries replace
        // any caller values with the same names.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.putAll(this.request.getHeaders());
        hashMap.put("platinfo", String.format(Locale.US, "platform=Android&sdkversion=%s&product=%s", "10.2.010", "navi"));
        hashMap.put("Content-Type", "application/octet-stream");
        return hashMap;
    }

    public final void applySettings() {
        int method = this.request.getMethod();
        // Any method other than POST is sent as a non-post request.
        this.post = method == HttpRequest.METHOD_POST;
        SNetLog.d("shareNet", "CynetiaOriginalRequest", "buildNetSetting", "buildNetSetting : method = " + method);
        // The timeout is in seconds and is converted to milliseconds with truncation, so 2.5 s
        // becomes 2500 ms. Zero or negative values keep the base timeout.
        if (this.request.getTimeoutSeconds() > 0.0d) {
            setConnectionTimeout((int) (this.request.getTimeoutSeconds() * 1000.0d));
        }
    }

    public final void normalizeUrl() {
        String str = this.request.getUrl().split("\\?")[0];
        this.url = str;
        if (str.endsWith("/")) {
            String str2 = this.url;
            this.url = str2.substring(0, str2.length() - 1);
        }
        // The match is a substring test, so any URL containing "https" anywhere switches the
        // protocol to HTTPS.
        if (!TextUtils.isEmpty(this.url) && this.url.contains("https")) {
            setHttpProtocol(BaseHttpRequest.HttpProtocol.HTTPS);
        }
    }

    /**
     * Logs route mode, request id, csid, error code and message under the stage name for success
     * (1) or failure (2).
     */
    public final void logResult(boolean z, String str, int i, String str2) {
        String str3 = this.request.getHeaders().get("RouteMode");
        JSONObject jSONObject = new JSONObject();
        // A JSONException stops the chain, and the entry keeps only the fields added before it.
        try {
            jSONObject.put("RouteMode", str3).put("rId", this.requestId).put("csid", str2).put("errorCode", i).put("errorMsg", str);
        } catch (JSONException unused) {
        }
        if (z) {
            SLogCore.getInstance().calculateLog(getStageName(1), jSONObject.toString());
        } else {
            SLogCore.getInstance().calculateLog(getStageName(2), jSONObject.toString());
        }
    }

    public final void logRequestStart() {
        String str = this.request.getHeaders().get("RouteMode");
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("RouteMode", str).put("rId", this.requestId);
        } catch (JSONException unused) {
        }
        SLogCore.getInstance().calculateLog(getStageName(0), jSONObject.toString());
    }

    /**
     * Maps the URL path and phase (0 request, 1 response, anything else failure) to a stage name.
     * Paths are checked in the order pickup, trip, guide, and the first match wins. For example,
     * "trip/driving" with phase 2 gives "tripDrivingResponseFail". An empty or unmatched URL gives
     * null.
     */
    public final String getStageName(int i) {
        if (TextUtils.isEmpty(this.url)) {
            return null;
        }
        if (this.url.contains("pickup/driving")) {
            if (i == 0) {
                return "pickupDrivingRequest";
            }
            if (i != 1) {
                return "pickupDrivingResponseFail";
            }
            return "pickupDrivingResponse";
        }
        if (this.url.contains("trip/driving")) {
            if (i == 0) {
                return "tripDrivingRequest";
            }
            if (i != 1) {
                return "tripDrivingResponseFail";
            }
            return "tripDrivingResponse";
        }
        if (!this.url.contains("route/guide")) {
            return null;
        }
        if (i == 0) {
            return "guideRequest";
        }
        if (i != 1) {
            return "guideResponseFail";
        }
        return "guideResponse";
    }
}
