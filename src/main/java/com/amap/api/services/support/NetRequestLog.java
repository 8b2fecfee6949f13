package com.amap.api.services.support;

import com.amap.api.services.a.SlogRecorder;
import com.cynetia.jni.alc.ALCLogLevel;

/**
 * Network request records of the "net" log module.
 */
public final class NetRequestLog {
    public static final long MODULE_NET = 1024L;

    public static void record(String url, String method, String networkType, long stateCode, String sampling, String ext) {
        SlogRecorder.record(ALCLogLevel.LOG_INFO.getNum(), MODULE_NET, "net", url, method, networkType, String.valueOf(stateCode),
                sampling, null, 0, ext);
    }
}
