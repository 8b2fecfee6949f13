package com.autonavi.jni.ajx3.log;

import com.autonavi.minimap.ajx3.log.LogBody;

/**
 * Java peer of the ajx engine's log: entries go to the engine's log and its dev tools console.
 */
public class LogManager {

    public static native void log(LogBody body);

    public static native void jsPrintLog(int level, String message, String tag);

    public static native void jsErrorLog(String message);
}
