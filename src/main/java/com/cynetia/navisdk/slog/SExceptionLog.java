/*
 * Turns a Throwable and optional context into JSON text and sends it under the category
 * "shareException". Each shorter e overload passes null for any missing class name, method name or
 * map key, and false for the caught flag, then delegates to the six-argument e. That overload
 * builds the JSON and picks KeyLog.warn or BusinessLog.error.
 */
package com.cynetia.navisdk.slog;

import android.text.TextUtils;
import android.util.Log;

import com.amap.api.services.support.BusinessLog;
import com.amap.api.services.support.KeyLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @hide
 */
public class SExceptionLog {

    public static void e(String tag_sctx, Throwable throwable) {
        e(tag_sctx, null, null, throwable, null, false);
    }

    /**
     * Concatenates the message with Android's stack trace text. A null message shows up as the
     * word "null" at the front, and a null throwable throws NullPointerException at the getMessage
     * call.
     */
    public static String getExceptionMessage(Throwable e){
        return e.getMessage() + Log.getStackTraceString(e);
    }

    public static void e(String tag_sctx, Throwable throwable, boolean isCaughtException) {
        e(tag_sctx, null, null, throwable, null, isCaughtException);
    }

    public static void e(String tag_sctx, String className, Throwable throwable) {
        e(tag_sctx, className, null, throwable, null, false);
    }

    public static void e(String tag_sctx, String className, Throwable throwable, boolean isCaughtException) {
        e(tag_sctx, className, null, throwable, null, isCaughtException);
    }

    public static void e(String tag_sctx, Throwable throwable, String mapKey) {
        e(tag_sctx, null, null, throwable, mapKey, false);
    }

    public static void e(String tag_sctx, Throwable throwable, String mapKey, boolean isCaughtException) {
        e(tag_sctx, null, null, throwable, mapKey, isCaughtException);
    }

    public static void e(String tag_sctx, String className, String methodName, Throwable throwable, String mapKey) {
        e(tag_sctx, className, methodName, throwable, mapKey, false);
    }

    public static void e(String tag_sctx, String className, String methodName, Throwable throwable, String mapKey, boolean isCaughtException) {
        JSONObject params = new JSONObject();
        try {
            // TextUtils.isEmpty is true for null and for "", so optional keys are added only when
            // they have content. For example, mapKey "A1" with no methodName yields
            // {"orderId":"A1","error":"..."}.
            if (!TextUtils.isEmpty(mapKey)) {
                params.put("orderId", mapKey);
            }
            if (!TextUtils.isEmpty(methodName)) {
                params.put("msg", methodName);
            }
            // Unlike the optional keys, "error" is put on every call. If put throws JSONException,
            // params keeps only the keys added before the failure, and that partial object is
            // still sent below.
            params.put("error", getExceptionMessage(throwable));
        } catch (JSONException jsonException) {
        }
        // Caught exceptions go through KeyLog.warn and uncaught ones through BusinessLog.error; both get the same
        // category string and JSON text.
        if (isCaughtException) {
            KeyLog.warn("shareException", tag_sctx, className, params.toString());
        } else {
            BusinessLog.error("shareException", tag_sctx, className, params.toString());
        }
    }
}
