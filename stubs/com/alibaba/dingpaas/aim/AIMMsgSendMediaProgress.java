// Stand-in for the IM SDK's AIMMsgSendMediaProgress (its native engine is not to be had here): only the members the project calls; no session is ever signed in.
package com.alibaba.dingpaas.aim;

public class AIMMsgSendMediaProgress {
    public String cid;
    public AIMMsgSendMediaProgress() {
    }
    public java.lang.String getCid() {
        return null;
    }
    public java.lang.String getLocalid() {
        return null;
    }
    public double getProgress() {
        return 0d;
    }
}
