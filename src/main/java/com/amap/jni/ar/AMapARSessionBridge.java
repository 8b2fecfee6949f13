/*
 * Routes AR session work to one of three native backends, which are EasyAR, the HwAR engine and
 * ARCore, chosen by integer type constants. The other constants have no native path here and get
 * defaults: false, 0 or no call. isARAvailable checks a minimum Android API level before it asks
 * native code. createSessionBridge and destroySessionBridge both dispatch on the shared static
 * arSessionType, so it must be set before create and left unchanged until the matching destroy.
 * setAlcLog and the version getters do not read that field.
 */
package com.amap.jni.ar;

import android.app.Activity;
import android.os.Build;

public class AMapARSessionBridge {
    public static final int AR_SESSION_TYPE_ARKIT = 0;
    public static final int AR_SESSION_TYPE_EASYAR = 1;
    public static final int AR_SESSION_TYPE_HWAR = 2;
    public static final int AR_SESSION_TYPE_ARCORE = 3;
    public static final int AR_SESSION_TYPE_ANDROIDCAMERA = 4;
    public static final int AR_SESSION_TYPE_IOSCAMERA = 5;
    public static final int AR_SESSION_TYPE_UNKNOWN = 6;

    /**
     * Shared mutable state; while it stays UNKNOWN, createSessionBridge returns 0 and
     * destroySessionBridge does nothing.
     */
    public static int arSessionType = AR_SESSION_TYPE_UNKNOWN;

    /**
     * The minimum API levels are Lollipop for EasyAR, N for ARCore and O for HwAR; for example,
     * HwAR on API 25 returns false without any native call, and ARKIT, the camera types and
     * UNKNOWN always return false.
     */
    public static boolean isARAvailable(Activity activity, int sessionType) {
        boolean available = false;
        switch (sessionType) {
            case AR_SESSION_TYPE_EASYAR:
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    available = false;
                } else {
                    available = nativeIsEasyARAvailable(activity);
                }

                break;
            case AR_SESSION_TYPE_HWAR:
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    available = false;
                } else {
                    available = nativeIsHwAREngineAvailable(activity);
                }
                break;
            case AR_SESSION_TYPE_ARCORE:
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    available = false;
                } else {
                    available = nativeIsARCoreAvailable(activity);
                }
                break;
            default:
                break;
        }

        return available;
    }

    /**
     * Returns 0 when arSessionType has no native backend, so callers can read 0 as meaning no
     * session was created.
     */
    public static long createSessionBridge(long ptrEngine){
        long ptrSession = 0l;
        switch (arSessionType) {
            case AR_SESSION_TYPE_EASYAR:
                ptrSession = nativeCreateEasyARSessionBridge(ptrEngine);
                break;
            case AR_SESSION_TYPE_HWAR:
                ptrSession = nativeCreateHwAREngineSessionBridge(ptrEngine);
                break;
            case AR_SESSION_TYPE_ARCORE:
                ptrSession = nativeCreateARCoreSessionBridge(ptrEngine);
                break;
            default:
                ptrSession = 0l;
                break;
        }
        return  ptrSession;
    }

    /**
     * Dispatches on the current arSessionType, which must match the value used when ptrSession was
     * created.
     */
    public static void destroySessionBridge(long ptrSession) {
        switch (arSessionType) {
            case AR_SESSION_TYPE_EASYAR:
                nativeDestroyEasyARSessionBridge(ptrSession);
                break;
            case AR_SESSION_TYPE_HWAR:
                nativeDestroyHwAREngineSessionBridge(ptrSession);
                break;
            case AR_SESSION_TYPE_ARCORE:
                nativeDestroyARCoreSessionBridge(ptrSession);
                break;
            default:
                break;
        }
    }

    /**
     * Each version getter calls its native backend directly, whatever arSessionType holds.
     */
    public static String getEasyARWrapperVersion() {
        return nativeGetEasyARWrapperVersion();
    }

    public static String getAREngineWrapperVersion() {
        return nativeGetHwAREngineWrapperVersion();
    }

    public static String getARCoreWrapperVersion() {
        return nativeGetARCoreWrapperVersion();
    }

    /**
     * Unlike create and destroy, this dispatches on the sessionType argument rather than the
     * static field.
     */
    public static void setAlcLog(long ptrSession, int sessionType){
        switch (sessionType) {
            case AR_SESSION_TYPE_EASYAR:
                nativeSetEasyARAlcLog(ptrSession);
                break;
            case AR_SESSION_TYPE_HWAR:
                nativeSetHwAREngineAlcLog(ptrSession);
                break;
            case AR_SESSION_TYPE_ARCORE:
                nativeSetARCoreAlcLog(ptrSession);
                break;
            default:
                break;
        }
    }

    private native static boolean nativeIsEasyARAvailable(Activity activity);
    private native static long nativeCreateEasyARSessionBridge(long ptrEngine);
    private native static void nativeDestroyEasyARSessionBridge(long ptrSession);
    private native static String nativeGetEasyARWrapperVersion();
    private native static void nativeSetEasyARAlcLog(long ptrSession);

    private native static boolean nativeIsHwAREngineAvailable(Activity activity);
    private native static long nativeCreateHwAREngineSessionBridge(long ptrEngine);
    private native static void nativeDestroyHwAREngineSessionBridge(long ptrSession);
    private native static String nativeGetHwAREngineWrapperVersion();
    private native static void nativeSetHwAREngineAlcLog(long ptrSession);

    private native static boolean nativeIsARCoreAvailable(Activity activity);
    private native static long nativeCreateARCoreSessionBridge(long ptrEngine);
    private native static void nativeDestroyARCoreSessionBridge(long ptrSession);
    private native static String nativeGetARCoreWrapperVersion();
    private native static void nativeSetARCoreAlcLog(long ptrSession);
}
