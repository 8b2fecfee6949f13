/*
 * Runs a BaseHttpRequest through the shared HTTP client, turns failures into NetworkException
 * codes, and logs timing and outcome as one JSON record. It also encodes form maps as UTF-8
 * bodies. It resolves a request URL either from an explicit value or from a host key plus a path
 * looked up in ServerUrlConfig.
 */
package com.amap.api.services.support;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.amap.network.api.http.exception.NetworkException;
import com.cynetia.navisdk.slog.SExceptionLog;
import com.cynetia.navisdk.slog.SNetLog;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

import unnamed.BaseHttpRequest;
import unnamed.BaseNetworkClient;
import unnamed.ProxyUtils;
import unnamed.HttpClientManager;
import unnamed.HttpRequestException;

public final class ShareNetUtils {
    public static RawResponse requestData(Context context, BaseHttpRequest z6Var, boolean z) throws NetworkException {
        String str2 = "shareNet";
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject jSONObject = new JSONObject();
        StringBuilder sb = new StringBuilder("请求服务接口：");
        sb.append(z6Var.getURL());
        RawResponse rawResponse = null;
        try {
            jSONObject.put("startTime", currentTimeMillis);
            // The proxy is set on every call, just before the request is executed.
            z6Var.setProxy(ProxyUtils.getProxy());
            // z chooses the client path in performRequest. A null response is logged as entityNull
            // and still returned.
            rawResponse = performRequest(z6Var, z);
            if (rawResponse == null) {
                jSONObject.put("entityNull", "true");
            }
            sb.append("成功！");
        } catch (HttpRequestException e) {
            sb.append(", 失败！！");
            sb.append("错误信息：");
            sb.append(e.getErrorMessage());
            sb.append(e.getErrorDetail());
            int i;
            // the HTTP status code is the 3 digits following the marker text
            try {
                // Any failure here, including a null message, leaves the code at -1. The offset of
                // 8 skips the marker's eight characters, so a message holding the marker followed
                // by 404 yields 404.
                String message = new String(e.getMessage().getBytes("UTF-8"), "UTF-8");
                i = -1;
                if (!TextUtils.isEmpty(message)) {
                    int indexOf = message.indexOf("网络异常状态码：");
                    if (indexOf != -1) {
                        i = Integer.parseInt(message.substring(indexOf + 8, indexOf + 8 + 3));
                    }
                }
            } catch (Throwable th) {
                i = -1;
            }
            // These exact messages map to code 21 before any status check is made.
            if ("http连接失败 - ConnectionException".equals(e.getMessage()) || "socket 连接异常 - SocketException".equals(e.getMessage()) || "未知的错误".equals(e.getErrorMessage()) || "服务器连接失败 - UnknownServiceException".equals(e.getMessage())) {
                throw new NetworkException(21, e.getMessage(), e);
            }
            // A parsed status outside 200 to 299 gives code 20 with the status attached, e.g. 404
            // or 150. Values of -1, 0 and 2xx fall through to the exception's own error code.
            if ((i > 0 && i < 200) || i >= 300) {
                NetworkException networkException = new NetworkException(20, e.getMessage(), e);
                networkException.setStatusCode(i);
                throw networkException;
            }
            throw new NetworkException(e.getErrorCode(), e.getMessage(), e);
        } catch (Throwable th) {
            sb.append(", 异常！！");
            sb.append(th.getMessage());
            throw new NetworkException(2, th.getMessage(), th);
        } finally {
            // The log record is written on success and failure alike. Errors while logging are
            // swallowed, so they never replace the result or the NetworkException.
            try {
                jSONObject.put("endTime", System.currentTimeMillis());
                jSONObject.put("duration", System.currentTimeMillis() - currentTimeMillis);
                if (rawResponse != null) {
                    jSONObject.put("gsid", rawResponse.gsid);
                    jSONObject.put("csid", rawResponse.csid);
                }
                jSONObject.put("content", sb.toString());
                SNetLog.i(str2, "ShareNetUtils", "getData", jSONObject.toString());
            } catch (Throwable unused) {
            }
        }
        return rawResponse;
    }

    public static RawResponse performRequest(BaseHttpRequest z6Var, boolean z) throws HttpRequestException {
        if (z) {
            HttpClientManager.getInstance();
            return BaseNetworkClient.executeDirect(z6Var, z6Var.isHttps());
        }
        HttpClientManager.getInstance();
        return HttpClientManager.execute(z6Var, z6Var.isHttps());
    }

    public static byte[] formDataToBytes(Map<String, String> map) {
        try {
            // An empty map yields null rather than an empty array. Any failure, including a null
            // map, is logged and also yields null.
            if (map.isEmpty()) {
                return null;
            }
            ArrayList arrayList = new ArrayList();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                arrayList.add(new StringPair(entry.getKey(), entry.getValue()));
            }
            return UrlEncoder.buildQuery(arrayList).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            SNetLog.e("shareNet", "ShareNetUtils-formDataToByte", "", SExceptionLog.getExceptionMessage(e));
            return null;
        }
    }

    public static String buildUrl(String str, String str2, String str3) {
        // A non-empty explicit URL is returned outright. Otherwise the host key is required and
        // must be present in hostMap, or the result is null.
        if (!TextUtils.isEmpty(str)) {
            return str;
        }
        if (TextUtils.isEmpty(str2)) {
            return null;
        }
        // debugMode serves as the init flag. Rechecking it under the class lock stops a thread
        // that was waiting from running initHosts a second time.
        if (!ServerUrlConfig.debugMode) {
            synchronized (ServerUrlConfig.class) {
                if (!ServerUrlConfig.debugMode) {
                    ServerUrlConfig.initHosts();
                    ServerUrlConfig.debugMode = true;
                }
            }
        }
        String str4 = (String) ((ArrayMap) ServerUrlConfig.hostMap).get(str2);
        if (TextUtils.isEmpty(str4)) {
            return null;
        }
        // A missing path becomes empty, so a host without a trailing slash still gets one, e.g.
        // the host plus "/" plus "".
        if (TextUtils.isEmpty(str3)) {
            str3 = "";
        }
        if (str4.endsWith("/")) {
            return PathUtils2.join(str4, str3);
        }
        return ConcatUtil.concat(str4, "/", str3);
    }
}
