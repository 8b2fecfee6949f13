// Stand-in for the liveness-detection SDK's ErrorCode2 (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public enum ErrorCode2 {
    FaceliveLivenessLiveTypeTopSpeed(0);
    private final int value;
    ErrorCode2(int value) {
        this.value = value;
    }
    public int getValue() {
        return value;
    }
    public static com.megvii.liveness.ErrorCode2 forValue(int a0) {
        for (ErrorCode2 e : values()) {
            if (e.value == a0) return e;
        }
        return null;
    }
}
