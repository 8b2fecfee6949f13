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
}
