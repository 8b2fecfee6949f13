/*
 * Adapts an HttpRequest to the base request class and logs walking-route traffic. setupParams
 * splits the URL into uri, without query or trailing slash, and a query map, and picks HTTPS when
 * uri mentions https. getParams adds language, adcode, key, timestamp and signature, and
 * getRequestHead adds platform info and an octet-stream content type. buildEntityBytes turns a
 * binary or form body into bytes. When uri contains walk/newroute, the constructor logs the
 * request and a successful getData logs the response, both tagged with the same random id.
 */
package com.amap.api.services.support;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.amap.network.api.http.body.RequestBinaryBody;
import com.amap.network.api.http.body.RequestBody;
import com.amap.network.api.http.body.RequestFormBody;
import com.amap.network.api.http.exception.NetworkException;
import com.amap.network.api.http.request.HttpRequest;
import com.amap.network.api.http.response.Response;
import com.cynetia.navisdk.assembly.LanguageManager;
import com.cynetia.navisdk.slog.SLogCore;
import com.cynetia.navisdk.slog.SNetLog;
import com.cynetia.navisdk.utils.AdCodeCache;

import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class WalkRouteRequest extends CynetiaOriginalRequest {
    /**
     * A random UUID with its four dashes removed, leaving 32 hex characters, used as rId to pair
     * the request and response logs.
     */
    public final String requestId = UUID.randomUUID().toString().replace("-", "");

    public WalkRouteRequest(Application application, @NonNull HttpRequest httpRequest) {
        super(application, httpRequest);
        // isWalkRoute reads uri, so this check relies on uri having been set, as setupParams does,
        // before the constructor body runs.
        if (isWalkRoute()) {
            logWalkRouteRequest();
        }
    }


    public final void logWalkRouteRequest() {
        // RouteMode may be missing from the headers; org.json's put with a null value leaves the
        // key out.
        String routeMode = request.getHeaders().get("RouteMode");
        JSONObject extObj = new JSONObject();
        try {
            extObj.put("RouteMode", routeMode)
                    .put("rId", requestId);
        } catch (JSONException ignored) { // 参数可控，不存在异常
        }

        SLogCore.getInstance().calculateLog("walkRouteRequest", extObj.toString());
    }


    /**
     * getData calls this only on success, with true, "success" and code 10000; a false status
     * sends the walkRouteResponseFail event instead.
     */
    public final void logWalkRouteResponse(boolean status, String msg, int errcode, String csid) {
        if (!isWalkRoute()) {
            return;
        }

        String routeMode = request.getHeaders().get("RouteMode");
        JSONObject extObj = new JSONObject();
        try {
            extObj.put("RouteMode", routeMode)
                    .put("rId", requestId)
                    .put("csid", csid)
                    .put("errorCode", errcode)
                    .put("errorMsg", msg);
        } catch (JSONException ignored) { // 参数可控，不存在异常
        }

        if (status) {
            SLogCore.getInstance().calculateLog("walkRouteResponse", extObj.toString());
        } else {
            SLogCore.getInstance().calculateLog("walkRouteResponseFail", extObj.toString());
        }
    }

    public final boolean isWalkRoute() {
        // A substring match, so any uri containing walk/newroute counts, including longer paths
        // that extend it.
        return uri.contains("walk/newroute");
    }

    @Override
    public final void setupParams() {
        String url = request.getUrl();
        // The query string is stripped, so uri holds the scheme, host and path only; its
        // parameters go into the query map.
        uri = url.split("\\?")[0];
        if (url.contains("?")) {
            try {
                // Query pairs are parsed from the full URL and added to the request's queries; a
                // malformed URL throws before addQueries, so the queries stay unchanged.
                request.addQueries(ReportClient.parseQuery(url));
            } catch (URISyntaxException ignore) {
            }
        }

        //防止后台请求地址尾部带有"/"
        if (uri.endsWith("/")) {
            uri = uri.substring(0, uri.length() - 1);
        }

        if (!TextUtils.isEmpty(uri)) {
            // Any uri containing "https", even only in its path, switches to HTTPS; otherwise the
            // protocol stays as the base class set it.
            if (uri.contains("https")) {
                setHttpProtocol(unnamed.BaseHttpRequest.HttpProtocol.HTTPS);
            }
        }
    }

    @Override
    public final byte[] buildEntityBytes() {
        RequestBody body = request.getBody();
        if (body == null) {
            return null;
        }

        byte[] data = null;
        // Binary bodies are sent as given and form bodies are serialized by ShareNetUtils; any
        // other body type yields null.
        if (body instanceof RequestBinaryBody) {
            data = ((RequestBinaryBody) body).getData();
        } else if (body instanceof RequestFormBody) {
            Map<String, String> params = ((RequestFormBody) body).getParams();
            SNetLog.d("shareNet", "CynetiaRestRequest", "getBody", "getBody:" + params);
            data = ShareNetUtils.formDataToBytes(params);
        }

        // String concatenation prints the array reference here, not its bytes.
        SNetLog.d("shareNet", "CynetiaRestRequest", "getBody", "getBody:" + data);
        return data;
    }


    @Override
    public final Object getData() throws NetworkException {
        // A NetworkException from the base call propagates before logging, so only fetches that
        // return are logged, with code 10000 and the base class's csid.
        Response response = (Response) super.getData();
        logWalkRouteResponse(true, "success", 10000, csid);
        return response;
    }

    @Override
    public final Map<String, String> getParams() {
        // When the request has queries, the map from getQueries is written to directly rather than
        // copied into the new HashMap.
        Map<String, String> params = new HashMap<>();
        if (request.getQueries() != null) {
            params = request.getQueries();
        }
        params.put("app_lang", LanguageManager.getLanguageWithoutDefault());
        params.put("adcode", AdCodeCache.getAdCode());
        params.put("key", ApiKeyHolder.getApiKey(context));
        String ts = SignUtil.getTimestamp();
        // The signature covers the encoded params after app_lang, adcode and key are added but
        // before ts and scode, so those two are not part of it.
        String scode = SignUtil.sign(context, ts, Base64Codec.encode(params));

        params.put("ts", ts);
        params.put("scode", scode);

        return params;
    }

    @Override
    public final Map<String, String> getRequestHead() {
        // Request headers are copied first, so the platinfo and Content-Type values set below
        // replace any same-named request headers.
        Map<String, String> headers = new HashMap<String, String>();
        headers.putAll(request.getHeaders());
        // Yields "platform=Android&sdkversion=10.2.010&product=navi"; Locale.US keeps the
        // formatting independent of the device locale.
        String platinfo = String.format(Locale.US, "platform=Android&sdkversion=%s&product=%s", "10.2.010", "navi");
        headers.put("platinfo", platinfo);

        headers.put("Content-Type", "application/octet-stream");

        return headers;
    }


    @Override
    public final String getURL() {
        // Returns uri as setupParams left it, without the query string, which getParams supplies
        // separately.
        return uri;
    }
}
