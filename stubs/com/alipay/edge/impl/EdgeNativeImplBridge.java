// Stand-in for the device-security SDK's EdgeNativeImplBridge (its native engine is not to be had here): only the members the project calls.
package com.alipay.edge.impl;

public class EdgeNativeImplBridge {
    public EdgeNativeImplBridge() {
    }
    /** The engine's answer when its library is not loaded. */
    public static Object scpInvokeEvent(int a0) {
        return -1;
    }
    public static String scpInvokeEvent(int a0, int a1) {
        return null;
    }
    public static String scpInvokeEvent(int a0, int a1, java.lang.String a2, java.lang.String a3, byte[] a4, int a5) {
        return null;
    }
    public static String scpInvokeEvent(int a0, int a1, java.lang.String a2, java.lang.String a3) {
        return null;
    }
    public static String scpInvokeEvent(int a0, int a1, int a2, java.lang.String a3, java.lang.String a4, java.lang.String a5, byte[] a6) {
        return null;
    }
    public static String scpInvokeEvent(int a0, int a1, java.lang.String a2, java.lang.String a3, byte[] a4) {
        return null;
    }
}
