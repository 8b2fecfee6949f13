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
    public void sendMessage(java.lang.String cid, java.lang.String content, java.util.HashMap<java.lang.String, java.lang.String> extension, com.alibaba.dingpaas.aim.AIMMsgSendMsgListener listener) {
    }
    public void resendMessage(java.lang.String cid, java.lang.String localId, com.alibaba.dingpaas.aim.AIMMsgSendMsgListener listener) {
    }
    public void listPreviousLocalMsgs(java.lang.String cid, long cursor, int count, com.alibaba.dingpaas.aim.AIMMsgListPreviousMsgsListener listener) {
    }
    public void deleteMessage(java.lang.String cid, java.util.ArrayList<java.lang.String> localIds, com.alibaba.dingpaas.aim.AIMMsgDeleteMsgListener listener) {
    }
    public void recallMessage(java.lang.String cid, java.lang.String localId, com.alibaba.dingpaas.aim.AIMSuccessListener listener) {
    }
    public void updateMessageToRead(java.lang.String cid, java.util.ArrayList<java.lang.String> localIds) {
    }
    public void updateLocalExtension(java.lang.String cid, java.lang.String localId, java.util.HashMap<java.lang.String, java.lang.String> extension, com.alibaba.dingpaas.aim.AIMSuccessListener listener) {
    }
}
