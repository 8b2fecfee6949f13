// Stand-in for the device-security SDK's AntMobileAspectRuntime (its native engine is not to be had here): only the members the project calls.
package com.ant.mobile.aspect.runtime;

public class AntMobileAspectRuntime {
    public AntMobileAspectRuntime() {
    }
    public static void setEnableUploadLog(boolean a0) {
    }
    public static void setConfig(java.lang.String a0) {
    }
    public static void start() {
    }
    public static java.lang.Object getMAJsonUtil() {
        return null;
    }
    public static void setMAJsonUtil(com.ant.mobile.aspect.runtime.interfaces.MAJsonUtil a0) {
    }
    public static void setMALogger(com.ant.mobile.aspect.runtime.interfaces.MALogger a0) {
    }
    public static java.lang.Object registerInterceptor(java.lang.String a0, java.lang.Object a1) {
        return null;
    }
}
