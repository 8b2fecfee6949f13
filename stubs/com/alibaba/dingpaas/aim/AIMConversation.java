// Stand-in for the IM SDK's AIMConversation (its native engine is not to be had here): only the members the project calls; no session is ever signed in.
package com.alibaba.dingpaas.aim;

public class AIMConversation {
    public String bizType;
    public String cid;
    public AIMConvType type;
    public String draft;
    public java.util.HashMap<String, String> extension;
    public AIMMessage lastMsg;
    public long createdAt;
    public long modifyTime;
    public boolean muteNotification;
    public int redPoint;
    public long topRank;
    public String title;
    public String icon;
    public int memberCount;
    public AIMConversation() {
    }
    public String getBizType() {
        return bizType;
    }
}
