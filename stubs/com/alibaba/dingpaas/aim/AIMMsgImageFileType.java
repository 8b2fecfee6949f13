// Stand-in for the IM SDK's AIMMsgImageFileType (its native engine is not to be had here): only the members the project calls; no session is ever signed in.
package com.alibaba.dingpaas.aim;

public class AIMMsgImageFileType {
    private final int value;
    public AIMMsgImageFileType() {
        this(0);
    }
    public AIMMsgImageFileType(int value) {
        this.value = value;
    }
    public int getValue() {
        return value;
    }
}
