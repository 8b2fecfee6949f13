// Stand-in for the liveness-detection SDK's FileUtil (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class FileUtil {
    public FileUtil() {
    }
    public static byte[] readBytes(java.io.File a0) {
        return null;
    }
    public static void writeBytes(byte[] a0, java.lang.String a1) {
    }
    public static boolean isValidVideo(java.lang.String a0) {
        return false;
    }
    public static java.io.File packFile(java.lang.String a0, java.util.List<com.megvii.liveness.DeltaItem> a1, java.lang.String a2, java.lang.String a3, java.lang.Object a4) {
        return null;
    }
    public static void delete(java.io.File a0) {
    }
    public static byte[] rotateNv21(java.lang.Object a0, int a1, int a2, int a3) {
        return null;
    }
    public static byte[] rotateNv21(byte[] a0, int a1, int a2, int a3) {
        return null;
    }
    public static byte[] compressHdImage(android.content.Context a0, byte[] a1, java.lang.Object a2) {
        return null;
    }
    public static com.megvii.liveness.DetectConfig getConfig(android.content.Context a0) {
        return SessionFactory.getDetectConfig(a0);
    }
    public static String getBizToken(java.lang.Object a0) {
        return null;
    }
    public static java.lang.String getBizToken(android.content.Context a0) {
        return null;
    }
    public static boolean isWhiteBalanceEnabled(android.content.Context a0) {
        return false;
    }
    public static boolean isExposureEnabled(android.content.Context a0) {
        return false;
    }
    public static int getWbStartFrame(android.content.Context a0) {
        return 0;
    }
    public static int getWbMaxFrames(android.content.Context a0) {
        return 0;
    }
    public static int getExposureMaxFrames(android.content.Context a0) {
        return 0;
    }
    public static int getWbThresholdMin(android.content.Context a0) {
        return 0;
    }
    public static int getExposureThresholdMin(android.content.Context a0) {
        return 0;
    }
    public static int getWbThresholdMax(android.content.Context a0) {
        return 0;
    }
    public static int getExposureThresholdMax(android.content.Context a0) {
        return 0;
    }
    public static boolean isLocalVideoSupported(android.content.Context a0) {
        return false;
    }
    public static String getDeviceInfo(android.content.Context a0) {
        return null;
    }
    public static byte[] loadModel(android.content.Context a0, int a1) {
        return null;
    }
}
