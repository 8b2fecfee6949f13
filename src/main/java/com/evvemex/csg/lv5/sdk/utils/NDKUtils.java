/*
 * Declares static methods implemented in native code that turn many loose arguments, plus the
 * PhoneInfo, BatteryInfo and ScreenVideoInfo holders and a SafeConfigBean, into String results.
 * Three of them assemble a delta-info string: a general one, one for uploading log data, and one
 * driven by WhiteBalanceDeltaParams. The fourth builds request data from SDK credentials and
 * device and camera capabilities. The native library has to be loaded before the first call, or
 * the JVM throws UnsatisfiedLinkError.
 */
package com.evvemex.csg.lv5.sdk.utils;

import com.evvemex.csg.lv5.sdk.safe.SafeConfigBean;

import java.util.List;

public class NDKUtils {
    /**
     * The native side binds by JNI signature, so reordering, adding or retyping any parameter here
     * breaks linkage at call time.
     */
    public static native String nativeAssembleDeltaInfo(boolean enabled, int type, int[] codes, List<Integer> codeList, int count, float score, String[] messages, int status, List<String> messageList, String token, String extra, int level, String version, int width, int height, long timestamp, String data, int result, int option, PhoneInfo phoneInfo, BatteryInfo batteryInfo, ScreenVideoInfo screenVideoInfo, SafeConfigBean safeConfigBean, int flags);

    public static native String nativeAssembleDeltaInfoForUploadLog(boolean enabled, String token, String logData, long timestamp, String extra, PhoneInfo phoneInfo, BatteryInfo batteryInfo, ScreenVideoInfo screenVideoInfo, SafeConfigBean safeConfigBean);

    public static native String nativeAssembleWhiteBalanceDeltaInfo(boolean enabled, WhiteBalanceDeltaParams whiteBalanceDeltaParams, PhoneInfo phoneInfo, BatteryInfo batteryInfo, ScreenVideoInfo screenVideoInfo, SafeConfigBean safeConfigBean);

    /**
     * Every argument is positional and many neighbours share a type, so swapping two Strings or
     * booleans at a call site still compiles but sends wrong values to the native code.
     */
    public static native String generateRequestDataNative(
        String sdkKey, String sdkSecret, String timestamp, String sdkVersion, String userId, int vendorId, String authToken,
            String signature, String bizType, boolean isMobile, boolean isDebug, String developerId, boolean isProduction, String osVersion,
            int width, int height, int fps, boolean supportExposureCompensation, boolean supportLens, boolean supportFlash, int[] imageEnhancementArray,
            int[] imageEnhancementArray2, int imageEnhancementCount1, int imageEnhancementCount2, int orientation, int imageEnhancementFlag, int faceConfigFlag, int motionDetectFlag,
            int extraOption, int extraLevel, int extraMode, boolean isCorrect,
            boolean isTurnOff, boolean soundLocalizationSupport, boolean keyPointSupport, boolean volumeProtectSupport, int useScenceVolumePatent, int downLevelSupport,
            boolean extraSwitch, boolean extraFeature, boolean extraCheck, String any, String extra);
}
