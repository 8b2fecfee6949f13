/*
 * Writes network-module log entries. d, i, w and e forward to SlogRecorder.record under module
 * http. netLog and netLog2 build a JSON extension of trace ids and error details and record the
 * request through NetRequestLog together with the current network type. netLog records every
 * request, while netLog2 records only those whose URL contains a whitelisted path.
 */
package com.cynetia.navisdk.slog;

import android.text.TextUtils;

import com.amap.api.services.a.SlogRecorder;
import com.amap.api.services.support.NetRequestLog;
import com.amap.network.api.support.reachability.NetworkReachabilityImpl;
import com.cynetia.jni.alc.ALCLogLevel;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SNetLog {

    private static final String MODULE_NAME = "http";

    public static void d(String subModule, String tag, String orderId, String message) {
        SlogRecorder.record(ALCLogLevel.LOG_DEBUG.getNum(), 8192 | 4, MODULE_NAME, subModule, tag, orderId, null, null, null, 0, message);
    }
    public static void i(String subModule, String tag, String orderId, String message) {
        SlogRecorder.record(ALCLogLevel.LOG_INFO.getNum(), 8192 | 4, MODULE_NAME, subModule, tag, orderId, null, null, null, 0, message);
    }
    public static void w(String subModule, String tag, String orderId, String message) {
        SlogRecorder.record(ALCLogLevel.LOG_WARN.getNum(), 8192 | 4, MODULE_NAME, subModule, tag, orderId, null, null, null, 0, message);
    }

    public static void e(String subModule, String tag, String orderId, String message) {
        SlogRecorder.record(ALCLogLevel.LOG_ERROR.getNum(), 8192 | 4, MODULE_NAME, subModule, tag, orderId, null, null, null, 0, message);
    }

    /**
     * Path fragments matched as substrings anywhere in the URL, so a host prefix or a query string
     * does not prevent a match.
     */
    private static final ArrayList<String> URL_WHITELIST = new ArrayList<String>() {
        {
            add("business/tts/getI18nSpeechAudioRt");
            add("guide/tts/getI18nSpeechAudioRt");
        }
    };

    /**
     * Returns true at the first fragment found; url must be non-null, because contains is called
     * on it.
     */
    private static boolean isWhiteListUrl(String url) {
        for (String item : URL_WHITELIST) {
            if(url.contains(item)) {
                return true;
            }
        }
        return false;
    }

    /**
     * csid, gsid and errorType are added only when non-empty, and errorCode is always added.
     * errorMsg is added as given, and a null errorMsg leaves the key out because put with a null
     * value removes the key in org.json.
     */
    public static void netLog(String url, String method, long stateCode, String sampling, String csId,
                              String gsId, int errorCode, String errorMsg, String errorType) {
        JSONObject logExt = new JSONObject();
        try {
            if (!TextUtils.isEmpty(csId)) {
                logExt.put("csid", csId);
            }
            if (!TextUtils.isEmpty(gsId)) {
                logExt.put("gsid", gsId);
            }
            logExt.put("errorMsg", errorMsg);
            if(!TextUtils.isEmpty(errorType)) {
                logExt.put("errorType", errorType);
            }
            logExt.put("errorCode", errorCode);
        } catch (JSONException ignore) {

        }
        // The network type is read when this method runs.
        NetRequestLog.record(url, method, NetworkReachabilityImpl.getNetworkType().description(),
                stateCode, sampling, logExt.toString());
    }

    public static void netLog2(String url, String method, long stateCode, String sampling, String csId,
                              String gsId, int errorCode, String errorMsg, String errorType) {
        // Only whitelisted URLs continue; for example a URL ending in
        // guide/tts/getI18nSpeechAudioRt?lang=x is logged, and any other URL is dropped.
        if(!isWhiteListUrl(url)) {
            return;
        }
        // From here the extension is built and recorded exactly as in netLog.
        JSONObject logExt = new JSONObject();
        try {
            if (!TextUtils.isEmpty(csId)) {
                logExt.put("csid", csId);
            }
            if (!TextUtils.isEmpty(gsId)) {
                logExt.put("gsid", gsId);
            }
            logExt.put("errorMsg", errorMsg);
            if(!TextUtils.isEmpty(errorType)) {
                logExt.put("errorType", errorType);
            }
            logExt.put("errorCode", errorCode);
        } catch (JSONException ignore) {

        }
        NetRequestLog.record(url, method, NetworkReachabilityImpl.getNetworkType().description(),
                stateCode, sampling, logExt.toString());
    }
}
