/*
 * Sends info and error messages to LogDispatcher under the fixed tag "sctxWebsocket"; info calls
 * pass an empty third field.
 */
package com.amap.api.services.support;

import com.cynetia.jni.alc.ALCLogLevel;

public final class WebsocketLogger {
    public static void logInfo(String str, String str2) {
        LogDispatcher.log(ALCLogLevel.LOG_INFO, "sctxWebsocket", str, "", str2);
    }

    public static void logError(String str, String str2, String str3) {
        LogDispatcher.log(ALCLogLevel.LOG_ERROR, "sctxWebsocket", str, str2, str3);
    }
}
