package com.amap.api.services.support;

import com.cynetia.jni.alc.ALCLogLevel;

/**
 * Debug records of the websocket client: the event, an optional step, and the text.
 */
public final class WebSocketDebugLog {
    private WebSocketDebugLog() {
    }

    public static void debug(String function, String message) {
        TaxiSlog.business(ALCLogLevel.LOG_DEBUG, "sctxWebsocket", function, "", message);
    }

    public static void debug(String function, String subTag, String message) {
        TaxiSlog.business(ALCLogLevel.LOG_DEBUG, "sctxWebsocket", function, subTag, message);
    }
}
