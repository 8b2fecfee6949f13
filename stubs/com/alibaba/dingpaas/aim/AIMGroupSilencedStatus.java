// Stand-in for the IM SDK's AIMGroupSilencedStatus (its native engine is not to be had here): only the members the project calls; no session is ever signed in.
package com.alibaba.dingpaas.aim;

public enum AIMGroupSilencedStatus {
    GROUP_SILENCE_STATUS_IN_WHITELIST(0), GROUP_SILENCE_STATUS_IN_BLACKLIST(1);
    private final int value;
    AIMGroupSilencedStatus(int value) {
        this.value = value;
    }
    public int getValue() {
        return value;
    }
    public static com.alibaba.dingpaas.aim.AIMGroupSilencedStatus forValue(int a0) {
        for (AIMGroupSilencedStatus e : values()) {
            if (e.value == a0) return e;
        }
        return null;
    }
}
