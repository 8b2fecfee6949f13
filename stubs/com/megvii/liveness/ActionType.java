// Stand-in for the liveness-detection SDK's ActionType (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public enum ActionType {
    Initiative_Flash(0), Active(1);
    private final int value;
    ActionType(int value) {
        this.value = value;
    }
    public int getValue() {
        return value;
    }
    public static com.megvii.liveness.ActionType forValue(int a0) {
        for (ActionType e : values()) {
            if (e.value == a0) return e;
        }
        return null;
    }
}
