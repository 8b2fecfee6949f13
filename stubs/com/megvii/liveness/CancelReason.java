// Stand-in for the liveness-detection SDK's CancelReason (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public enum CancelReason {
    CAMERA_NOT_SUPPORT(0), LIVENESS_FAILURE(1), DEVICE_NOT_SUPPORT(2), GO_TO_BACKGROUND(3), USER_CANCEL(4), SCRN_AUTHORIZATION_FAIL(5), MOBILE_PHONE_NOT_SUPPORT_SCRN(6), LIVENESS_FINISH(7), DATA_UPLOAD_FAIL(8), LIVENESS_TIME_OUT(9), SCRN_RECORD_FAIL(10), VIDEO_RECORD_FAIL(11), VIDEO_SAVE_FAIL(12), ACTIVE_FLASH_ACTION_ERROR(13), ACTIVE_FLASH_ACTION_TIMEOUT(14), FACE_INIT_FAIL(15), NETWORK_TIME_OUT(16), ILLEGAL_PARAMETER(17), BIZ_TOKEN_DENIED(18), INVALID_BUNDLE_ID(19), NETWORK_ERROR(20), INTERNAL_ERROR(21), REQUEST_FREQUENTLY(22), LOAD_LIB_FAILED(23), NO_CAMERA_PERMISSION(24);
    private final int value;
    CancelReason(int value) {
        this.value = value;
    }
    public static com.megvii.liveness.CancelReason NO_AUDIO_RECORD_PERMISSION;
    public int code;
    public java.lang.String message;
    public int getValue() {
        return value;
    }
    public static com.megvii.liveness.CancelReason forValue(int a0) {
        for (CancelReason e : values()) {
            if (e.value == a0) return e;
        }
        return null;
    }
}
