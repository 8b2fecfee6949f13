// Stand-in for the liveness-detection SDK's CryptoUtil (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class CryptoUtil {
    public CryptoUtil() {
    }
    public static String buildDetectInfo(int a0, int a1, int[] a2, java.util.List<java.lang.Integer> a3, int a4, float a5, java.lang.String[] a6, int a7, java.util.ArrayList a8) {
        return null;
    }
    public static String buildEmptyInfo() {
        return null;
    }
    public static String buildRequestData(android.content.Context a0, com.megvii.liveness.SessionConfig2 a1, com.megvii.liveness.PrivateLivenessConfig a2, java.lang.String a3, int a4, java.lang.String a5) {
        return null;
    }
    public static String encodeRequest(int a0, int a1, java.lang.Object a2, java.lang.Object a3, int a4, float a5, java.lang.Object a6, int a7, java.lang.Object a8) {
        return null;
    }
    public static String encode(int a0, int a1) {
        return null;
    }
    public static String encode(android.content.Context a0, String a1) {
        return null;
    }
}
