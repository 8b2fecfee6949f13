/*
 * Records a network event, such as a request's host, URL, network type, cost, status code and
 * body, as an info-level performance log through ALCManager. The log is sent only when
 * LogDispatcher is not closed and is enabled.
 */
package com.amap.api.services.support;

import com.cynetia.jni.alc.ALCLogLevel;
import com.cynetia.jni.alc.ALCManager;

import org.json.JSONObject;

public final class NetLog {
    public static void logNetworkEvent(String serverHost, String url, String netType, long cost, String statusCode, String data) {
        String mCustomInfo;
        JSONObject json = new JSONObject();
        // A failing put is ignored, so the log still goes out with whichever fields were added
        // before the failure.
        try {
            json.put("networkType", netType);
            json.put("timing", cost);
            json.put("statusCode", statusCode);
            json.put("content", data);
        } catch (Exception ignored) {
        }
        mCustomInfo = json.toString();
        ALCLogLevel level = ALCLogLevel.LOG_INFO;
        if (!LogDispatcher.isClosed()) {
            if (LogDispatcher.enabled) {
                ALCManager.getInstance().recordPrefSlog(level, 2147493651L, "cynetia.taxi", "network_library", serverHost, url, "", "", null, 0, mCustomInfo);
            }
        }
    }
}
