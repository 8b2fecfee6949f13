package com.autonavi.jni.vmap.dsl;

/**
 * The vmap layer's log: lines go to the ALC log whose native handle setAlcLog gives.
 */
public class VMapDslAlcLogService {

    public static native void setAlcLog(long alcLog);

    public static native void debug(String group, String tag, String message);
}
