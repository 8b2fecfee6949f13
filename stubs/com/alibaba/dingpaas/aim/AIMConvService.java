// Stand-in for the IM SDK's AIMConvService (its native engine is not to be had here): only the members the project calls; no session is ever signed in.
package com.alibaba.dingpaas.aim;

public class AIMConvService {
    public AIMConvService() {
    }
    public void addConvListListener(com.alibaba.dingpaas.aim.AIMConvListListener a0) {
    }
    public void addConvChangeListener(com.alibaba.dingpaas.aim.AIMConvChangeListener a0) {
    }
    public void removeConvListListener(com.alibaba.dingpaas.aim.AIMConvListListener a0) {
    }
    public void removeConvChangeListener(com.alibaba.dingpaas.aim.AIMConvChangeListener a0) {
    }
    public void removeAllConvListListener() {
    }
    public void removeAllConvChangeListener() {
    }
    public void listLocalConversationsWithCid(java.lang.String a0, int a1, com.alibaba.dingpaas.aim.AIMConvGetConvListener a2) {
    }
    public void hide(java.lang.String a0, com.alibaba.dingpaas.aim.AIMConvServiceCompleteListener a1) {
    }
    public java.lang.Object createSingleConversation(com.alibaba.dingpaas.aim.AIMConvCreateSingleConvParam a0, java.lang.Object a1, java.lang.Object a2) {
        return null;
    }
    public java.lang.Object getConversations(java.util.ArrayList<java.lang.String> a0, java.lang.Object a1) {
        return null;
    }
    public void getConversation(java.lang.String cid, com.alibaba.dingpaas.aim.AIMConvGetConvListener listener) {
    }
    public void updateDraftMessage(java.lang.String cid, java.lang.String draft, com.alibaba.dingpaas.aim.AIMConvServiceCompleteListener listener) {
    }
    public void clearRedPoint(java.lang.String cid, com.alibaba.dingpaas.aim.AIMConvServiceCompleteListener listener) {
    }
    public void setActiveCid(java.lang.String cid) {
    }
    public void removeActiveCid(java.lang.String cid) {
    }
}
