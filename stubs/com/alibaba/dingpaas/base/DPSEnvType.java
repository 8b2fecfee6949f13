// Stand-in for the IM SDK's DPSEnvType (its native engine is not to be had here): only the members the project calls; no session is ever signed in.
package com.alibaba.dingpaas.base;

public enum DPSEnvType {
    ENV_TYPE_DAILY(0);
    private final int value;
    DPSEnvType(int value) {
        this.value = value;
    }
    public static com.alibaba.dingpaas.base.DPSEnvType forValue(int a0) {
        for (DPSEnvType e : values()) {
            if (e.value == a0) return e;
        }
        return null;
    }
    public int getValue() {
        return value;
    }
}
