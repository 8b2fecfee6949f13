/*
 * Lists the error kinds a liveness detection session can end with, as plain enum constants.
 */
package com.megvii.liveness;

public enum DetectErrorType {
    DEVICE_NOT_SUPPORT,
    TYPE_GO_TO_BACKGROUND,
    TYPE_USER_CANCEL,
    TYPE_SCREEN_RECORD_AUTHORIZATION_FAIL,
    TYPE_NOT_SUPPORT_SCREEN_RECORD,
    TYPE_NO_AUDIO_RECORD_PERMISSION,
    TYPE_HALF_EXPAND
}
