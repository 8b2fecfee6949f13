// Stand-in for the liveness-detection SDK's DetectMethod (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public enum DetectMethod {
    Tracker(0);
    private final int value;
    DetectMethod(int value) {
        this.value = value;
    }
    public int getValue() {
        return value;
    }
    public static com.megvii.liveness.DetectMethod forValue(int a0) {
        for (DetectMethod e : values()) {
            if (e.value == a0) return e;
        }
        return null;
    }
}
