// Stand-in for the IM SDK's AIMConversation (its native engine is not to be had here): only the members the project calls; no session is ever signed in.
package com.alibaba.dingpaas.aim;

public class AIMConversation {
    public java.lang.Object bizType;
    public String cid;
    public java.lang.Object draft;
    public java.lang.Object extension;
    public int lastMsg;
    public java.lang.Object modifyTime;
    public java.lang.Object muteNotification;
    public java.lang.Object redPoint;
    public java.lang.Object topRank;
    public AIMConversation() {
    }
    public java.lang.Object getBizType() {
        return null;
    }
}
