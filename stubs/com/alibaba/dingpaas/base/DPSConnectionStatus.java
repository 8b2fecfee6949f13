// Stand-in for the IM SDK's DPSConnectionStatus (its native engine is not to be had here): only the members the project calls; no session is ever signed in.
package com.alibaba.dingpaas.base;

public enum DPSConnectionStatus {
    CS_AUTHED(0);
    private final int value;
    DPSConnectionStatus(int value) {
        this.value = value;
    }
    public int getValue() {
        return value;
    }
    public static com.alibaba.dingpaas.base.DPSConnectionStatus forValue(int a0) {
        for (DPSConnectionStatus e : values()) {
            if (e.value == a0) return e;
        }
        return null;
    }
}
