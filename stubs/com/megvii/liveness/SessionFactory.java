// Stand-in for the liveness-detection SDK's SessionFactory (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class SessionFactory {
    public static boolean isPrivate;
    public SessionFactory() {
    }
    public static com.megvii.liveness.DetectConfig getDetectConfig(java.lang.Object a0) {
        return null;
    }
    public static String getSessionId(java.lang.Object a0) {
        return null;
    }
    public static void configure(java.lang.Object a0, java.lang.String a1, java.lang.String a2) {
    }
    public static java.lang.Object toErrorType(com.megvii.liveness.CancelReason a0) {
        return null;
    }
    public static java.lang.String createToken(android.content.Context a0) {
        return null;
    }
    public static com.megvii.liveness.DetectConfig loadConfig(java.lang.Object a0) {
        return null;
    }
    public static boolean isScreenRecordSupported(java.lang.Object a0) {
        return false;
    }
    public static com.megvii.liveness.LivenessConfig convertResult(com.megvii.liveness.DetectData a0) {
        return null;
    }
    public static java.lang.Object describe(java.lang.Throwable a0) {
        return null;
    }
    /** The session settings of a launch by the newer API: its token. */
    public static com.megvii.liveness.SessionConfig2 createFromParams(com.megvii.liveness.ConfigParams a0) {
        FaceLivenessConfig config = new FaceLivenessConfig();
        config.bizToken = a0.bizToken;
        return config;
    }
    /** The session settings of a launch by the older API: its token, server and mode. */
    public static com.megvii.liveness.SessionConfig2 createFromConfig(com.megvii.liveness.LaunchConfig a0) {
        FaceLivenessConfig config = new FaceLivenessConfig();
        config.bizToken = a0.bizToken;
        config.host = a0.serverUrl;
        config.mode = a0.mode;
        return config;
    }
    public static com.megvii.liveness.DetectConfig loadDetectConfig(android.content.Context a0) {
        return null;
    }
    public static void prepareResources(java.lang.Object a0, java.lang.Object a1, java.lang.String a2) {
    }
    public static void prepareResources(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2) {
    }
}
