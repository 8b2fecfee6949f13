// Stand-in for the liveness-detection SDK's FaceDataCache (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class FaceDataCache {
    public FaceDataCache() {
    }
    public static byte[] getActionStepImageBest(int a0, int a1) {
        return null;
    }
    public static void setNV21Data(int a0, int a1, long a2, byte[] a3) {
    }
    public static int copyActionData() {
        return 0;
    }
    public static void clearNV21CacheSize(int a0) {
    }
}
