/*
 * Lazily created singleton whose init forwards a process type, a native address given as a long,
 * and a URL string unchanged to native initialization.
 */
package com.cynetia.navisdk.jni;

public class HorusCommandWrapper {

    private static final String TAG = "HorusCommandWrapper";

    public static class HorusCommandWrapperHolder {
        private static final HorusCommandWrapper INSTANCE = new HorusCommandWrapper();

        private HorusCommandWrapperHolder() {}
    }

    public static HorusCommandWrapper getInstance() {
        return HorusCommandWrapperHolder.INSTANCE;
    }

    public void init(int proccessType, long addrCommGlp, String urls) {
        nativeInit(proccessType, addrCommGlp, urls);
    }

    private static native void nativeInit(int proccessType, long addrCommGlp, String urls);

    private static native void nativeSet(String key, long nativeObjAddr);

    private static native void nativeGet(String key, String result);
}
