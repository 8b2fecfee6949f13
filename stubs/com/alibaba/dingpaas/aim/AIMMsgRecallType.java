// Stand-in for the IM SDK's AIMMsgRecallType (its native engine is not to be had here): only the members the project calls; no session is ever signed in.
package com.alibaba.dingpaas.aim;

public class AIMMsgRecallType {
    private final int value;
    public AIMMsgRecallType() {
        this(0);
    }
    public AIMMsgRecallType(int value) {
        this.value = value;
    }
    public int getValue() {
        return value;
    }
}
