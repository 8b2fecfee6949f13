package com.amap.api.services.support;

import android.content.Context;

import com.cynetia.jni.alc.ALCLogLevel;
import com.cynetia.solution.core.SCTXException;

import org.json.JSONObject;

/**
 * Looks at an SCTX server answer before it is parsed: an answer that is no JSON object passes on
 * to the parser; a failed one is logged with the uri and the side (driver or passenger) that asked.
 */
public final class ResponseChecker {
    public static void check(Context context, String content, String uri, boolean isForDriver) throws SCTXException {
        JSONObject response;
        try {
            response = new JSONObject(content);
        } catch (Exception e) {
            return;
        }
        if (response.has("errcode")) {
            int errorCode = response.optInt("errcode");
            if (errorCode != 0 && errorCode != 10000) {
                TaxiSlog.record(ALCLogLevel.LOG_WARN, "sctxNetwork", "checkResponse", isForDriver ? "driver" : "passenger",
                        uri + "|" + errorCode + "|" + response.optString("errmsg"));
            }
        }
    }
}
