// Stand-in for the liveness-detection SDK's ScreenFoldState (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

/** How far a foldable screen is open; Normal for a screen that does not fold. */
public enum ScreenFoldState {
    HALF_EXPAND(0), FULL_EXPAND(1), Normal(2);
    private final int value;
    ScreenFoldState(int value) {
        this.value = value;
    }
    public int getValue() {
        return value;
    }
    public static com.megvii.liveness.ScreenFoldState forValue(int a0) {
        for (ScreenFoldState e : values()) {
            if (e.value == a0) return e;
        }
        return null;
    }
}
