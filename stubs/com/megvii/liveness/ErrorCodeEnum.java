// Stand-in for the liveness-detection SDK's ErrorCodeEnum (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

/** The live type of a detection, by the camera mode that FaceDetecter runs in (2 action, 5 flash, 7 distance mirror). */
public enum ErrorCodeEnum {
    DEFAULT(0), ACTION(2), FLASH(5), DISTANCE(7);

    public final int value;

    ErrorCodeEnum(int value) {
        this.value = value;
    }
    public int getValue() {
        return value;
    }
    public static com.megvii.liveness.ErrorCodeEnum forValue(int a0) {
        for (ErrorCodeEnum e : values()) {
            if (e.value == a0) return e;
        }
        return null;
    }
}
