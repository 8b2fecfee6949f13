/*
 * Turns a JSON reply that reports an error into an SCTXException, logging the failure text first.
 * checkResponse reads the code and message from either an errcode/errmsg pair or a
 * status/infocode/info triple. throwNetworkException then treats codes 0 and 10000 as success and
 * throws for any other code.
 */
package com.amap.api.services.support;

import com.amap.api.services.a.ApiEndpointConfig;

import android.content.Context;
import android.text.TextUtils;

import com.cynetia.solution.core.SCTXException;

import org.json.JSONException;
import org.json.JSONObject;

public final class ExceptionParser {
    public static void checkResponse(Context context, String response, String method, boolean z) throws SCTXException {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // errcode takes priority: when it is present, the status fields are not read.
            if (jsonObject.has("errcode")) {
                throwNetworkException(context, jsonObject.optInt("errcode"), jsonObject.optString("errmsg"), jsonObject, method);
                return;
            }
            if (jsonObject.has("status") && jsonObject.has("infocode")) {
                String status = jsonObject.optString("status");
                int infoCode = jsonObject.optInt("infocode");
                String info = jsonObject.optString("info");
                if ("1".equals(status)) {
                    return;
                }
                // A status other than "1" or "0", or a reply with neither errcode nor both status
                // and infocode, returns without throwing.
                if ("0".equals(status)) {
                    throwNetworkException(context, infoCode, info, jsonObject, method);
                }
            }
        } catch (JSONException e) {
            throw new SCTXException("协议解析错误 - ProtocolException");
        }
    }

    public static void throwNetworkException(Context context, int i, String str, JSONObject jsonObject, String method) throws SCTXException {
        if (i == 0 || i == 10000) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(method);
        sb.append(" 返回失败！");
        sb.append(jsonObject.toString());
        // For codes 10001 and 10002, when a context is given, the message also carries the API key
        // and the SHA1-and-package string from ApiKeyHolder. E.g. infocode 10001 logs the method,
        // the failure text, the JSON and then the key details, and throws SCTXException(10001,
        // info).
        if (context != null && (i == 10001 || i == 10002)) {
            sb.append("鉴权失败！！");
            sb.append("#key#");
            boolean isHttpsDisabled = ApiEndpointConfig.debugMode;
            sb.append(TextUtils.isEmpty(null) ? ApiKeyHolder.getKey(context) : null);
            sb.append("#SHA1AndPackage#");
            sb.append(ApiKeyHolder.getSha1AndPackage(context.getApplicationContext()));
        }
        BusinessLogUtils.logError("ExceptionParser", "generateNetworkAmapException", sb.toString());
        throw new SCTXException(i, str);
    }
}
