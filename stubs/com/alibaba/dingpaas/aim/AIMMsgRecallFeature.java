// Stand-in for the IM SDK's AIMMsgRecallFeature (its native engine is not to be had here): only the members the project calls; no session is ever signed in.
package com.alibaba.dingpaas.aim;

public class AIMMsgRecallFeature {
    public java.lang.String code;
    public AIMMsgRecallFeature() {
    }
    public com.alibaba.dingpaas.aim.AIMMsgRecallType getOperatorType() {
        return null;
    }
}
