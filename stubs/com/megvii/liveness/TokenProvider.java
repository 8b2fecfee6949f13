// Stand-in for the liveness-detection SDK's TokenProvider (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class TokenProvider {
    public TokenProvider() {
    }
    public static boolean hasAccessibility(java.lang.Object a0) {
        return false;
    }
    public static void setStatusBarColor(java.lang.Object a0, int a1) {
    }
    public static void resetAttempt(java.lang.Object a0) {
    }
    public static boolean hasAudioPermission(java.lang.Object a0) {
        return false;
    }
    public static void stopSafeCheck(android.content.Context a0) {
    }
    public static void shuffleActions(int[] a0, boolean a1) {
    }
    public static boolean hasRecordAudioPermission(java.lang.Object a0) {
        return false;
    }
    public static void startSafeCheck(android.content.Context a0) {
    }
    public static int remainingTime(android.content.Context a0) {
        return 0;
    }
    public static String generateId() {
        return null;
    }
    public static boolean isValidSequence(int[] a0) {
        return false;
    }
    public static boolean checkModel(android.content.Context a0, java.lang.Object a1, byte[] a2) {
        return false;
    }
    public static boolean isCameraReady() {
        return false;
    }
}
