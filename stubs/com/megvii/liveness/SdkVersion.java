// Stand-in for the liveness-detection SDK's SdkVersion (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public enum SdkVersion {
    DEFAULT(0);
    private final int value;
    SdkVersion(int value) {
        this.value = value;
    }
    public int getValue() {
        return value;
    }
    public static com.megvii.liveness.SdkVersion forValue(int a0) {
        for (SdkVersion e : values()) {
            if (e.value == a0) return e;
        }
        return null;
    }
}
