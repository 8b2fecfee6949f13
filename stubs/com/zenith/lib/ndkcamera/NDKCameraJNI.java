// Stand-in for the device-security SDK's NDKCameraJNI (its native engine is not to be had here): only the members the project calls.
package com.zenith.lib.ndkcamera;

public class NDKCameraJNI {
    public NDKCameraJNI() {
    }
    public static int[] getExposureCompensation(long a0) {
        return null;
    }
    public static void setExposureCompensation(long a0, int a1) {
    }
    public static void setWhiteBalance(long a0, int a1) {
    }
    public static void stopPreview(long a0, java.lang.Object a1) {
    }
    public static void deleteCamera(long a0, java.lang.Object a1) {
    }
    public static java.lang.Object takePhoto(long a0, java.lang.Object a1) {
        return null;
    }
    public static long createCamera(int a0, int a1) {
        return 0L;
    }
    public static void setCameraFrameCallback(long a0, java.lang.Object a1) {
    }
    public static void startPreview(long a0, java.lang.Object a1) {
    }
}
