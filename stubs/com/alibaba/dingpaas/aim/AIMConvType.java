// Stand-in for the IM SDK's AIMConvType (its native engine is not to be had here): only the members the project calls; no session is ever signed in.
package com.alibaba.dingpaas.aim;

public enum AIMConvType {
    CONV_TYPE_SINGLE(0), CONV_TYPE_GROUP(1);
    private final int value;
    AIMConvType(int value) {
        this.value = value;
    }
    public int getValue() {
        return value;
    }
    public static com.alibaba.dingpaas.aim.AIMConvType forValue(int a0) {
        for (AIMConvType e : values()) {
            if (e.value == a0) return e;
        }
        return null;
    }
}
