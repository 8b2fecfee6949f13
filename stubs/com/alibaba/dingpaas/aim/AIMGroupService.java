// Stand-in for the IM SDK's AIMGroupService (its native engine is not to be had here): only the members the project calls; no session is ever signed in.
package com.alibaba.dingpaas.aim;

public class AIMGroupService {
    public AIMGroupService() {
    }
    public void addGroupMemberChangeListener(com.alibaba.dingpaas.aim.AIMGroupMemberChangeListener a0) {
    }
    public void removeGroupMemberChangeListener(com.alibaba.dingpaas.aim.AIMGroupMemberChangeListener a0) {
    }
    public void addGroupChangeListener(com.alibaba.dingpaas.aim.AIMGroupChangeListener a0) {
    }
    public void removeGroupChangeListener(com.alibaba.dingpaas.aim.AIMGroupChangeListener a0) {
    }
    public void removeAllGroupMemberChangeListener() {
    }
    public void removeAllGroupChangeListener() {
    }
    public java.lang.Object createGroupConversation(com.alibaba.dingpaas.aim.AIMGroupCreateGroupConvParam a0, java.lang.Object a1) {
        return null;
    }
    public void addMembers(com.alibaba.dingpaas.aim.AIMGroupJoin join, com.alibaba.dingpaas.aim.AIMGroupAddMembersListener listener) {
    }
    public void removeMembers(com.alibaba.dingpaas.aim.AIMGroupKick kick, com.alibaba.dingpaas.aim.AIMGroupUpdateListener listener) {
    }
    public void listLocalMembers(java.lang.String cid, long offset, long count, com.alibaba.dingpaas.aim.AIMGroupAddMembersListener listener) {
    }
    public void listAllMembers(java.lang.String cid, com.alibaba.dingpaas.aim.AIMGroupAddMembersListener listener) {
    }
    public void leave(java.lang.String cid, com.alibaba.dingpaas.aim.AIMGroupUpdateListener listener) {
    }
    public void dismiss(java.lang.String cid, com.alibaba.dingpaas.aim.AIMGroupUpdateListener listener) {
    }
    public void updateTitle(java.lang.String cid, java.lang.String title, java.lang.String operatorNick, com.alibaba.dingpaas.aim.AIMGroupUpdateListener listener) {
    }
    public void updateIcon(java.lang.String cid, java.lang.String icon, java.lang.String operatorNick, com.alibaba.dingpaas.aim.AIMGroupUpdateListener listener) {
    }
}
