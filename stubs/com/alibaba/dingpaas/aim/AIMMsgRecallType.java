// Stand-in for the IM SDK's AIMMsgRecallType (its native engine is not to be had here): only the members the project calls; no session is ever signed in.
package com.alibaba.dingpaas.aim;

public class AIMMsgRecallType {
    public AIMMsgRecallType() {
    }
    public java.lang.Object getValue() {
        return null;
    }
}
