// Stand-in for the IM SDK's image compress type value (its native engine is not to be had here): only the members the project calls; no session is ever signed in.
package com.alibaba.dingpaas.aim;

public class AIMMsgImageCompressType {
    private final int value;
    public AIMMsgImageCompressType(int value) {
        this.value = value;
    }
    public int getValue() {
        return value;
    }
}
