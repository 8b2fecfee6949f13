// Stand-in for the IM SDK's AIMMsgAudioType (its native engine is not to be had here): only the members the project calls; no session is ever signed in.
package com.alibaba.dingpaas.aim;

public class AIMMsgAudioType {
    private final int value;
    public AIMMsgAudioType() {
        this(0);
    }
    public AIMMsgAudioType(int value) {
        this.value = value;
    }
    public int getValue() {
        return value;
    }
}
