// Stand-in for the IM SDK's AIMMsgService (its native engine is not to be had here): only the members the project calls; no session is ever signed in.
package com.alibaba.dingpaas.aim;

public class AIMMsgService {
    public AIMMsgService() {
    }
    public void removeAllMsgListener() {
    }
    public void removeAllMsgChangeListener() {
    }
    public void addMsgListener(com.alibaba.dingpaas.aim.AIMMsgListener a0) {
    }
    public void addMsgChangeListener(com.alibaba.dingpaas.aim.AIMMsgChangeListener a0) {
    }
    public void removeMsgListener(com.alibaba.dingpaas.aim.AIMMsgListener a0) {
    }
    public void removeMsgChangeListener(com.alibaba.dingpaas.aim.AIMMsgChangeListener a0) {
    }
}
