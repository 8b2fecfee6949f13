// Stand-in for the liveness-detection SDK's SessionFactory (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class SessionFactory {
    public static boolean isPrivate;
    /** The detect settings of the session; their defaults until a session sets them. */
    private static final com.megvii.liveness.DetectConfig DETECT_CONFIG = new com.megvii.liveness.DetectConfig();
    public SessionFactory() {
    }
    public static com.megvii.liveness.DetectConfig getDetectConfig(java.lang.Object a0) {
        return DETECT_CONFIG;
    }
    public static String getSessionId(java.lang.Object a0) {
        return null;
    }
    public static void configure(java.lang.Object a0, java.lang.String a1, java.lang.String a2) {
    }
    /** The error type the host is told of for a cancel reason; null for reasons it has none for. */
    public static DetectErrorType toErrorType(com.megvii.liveness.CancelReason a0) {
        if (a0 == CancelReason.DEVICE_NOT_SUPPORT || a0 == CancelReason.CAMERA_NOT_SUPPORT) {
            return DetectErrorType.DEVICE_NOT_SUPPORT;
        } else if (a0 == CancelReason.GO_TO_BACKGROUND) {
            return DetectErrorType.TYPE_GO_TO_BACKGROUND;
        } else if (a0 == CancelReason.USER_CANCEL) {
            return DetectErrorType.TYPE_USER_CANCEL;
        } else if (a0 == CancelReason.SCRN_AUTHORIZATION_FAIL) {
            return DetectErrorType.TYPE_SCREEN_RECORD_AUTHORIZATION_FAIL;
        } else if (a0 == CancelReason.MOBILE_PHONE_NOT_SUPPORT_SCRN) {
            return DetectErrorType.TYPE_NOT_SUPPORT_SCREEN_RECORD;
        } else if (a0 != null && a0 == CancelReason.NO_AUDIO_RECORD_PERMISSION) {
            return DetectErrorType.TYPE_NO_AUDIO_RECORD_PERMISSION;
        }
        return null;
    }
    public static java.lang.String createToken(android.content.Context a0) {
        return null;
    }
    public static com.megvii.liveness.DetectConfig loadConfig(java.lang.Object a0) {
        return DETECT_CONFIG;
    }
    public static boolean isScreenRecordSupported(java.lang.Object a0) {
        return false;
    }
    public static com.megvii.liveness.LivenessConfig convertResult(com.megvii.liveness.DetectInfo a0) {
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
        return DETECT_CONFIG;
    }
    public static void prepareResources(java.lang.Object a0, java.lang.Object a1, java.lang.String a2) {
    }
    public static void prepareResources(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2) {
    }
}
