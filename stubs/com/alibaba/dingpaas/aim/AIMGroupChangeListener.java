// Stand-in for the IM SDK's AIMGroupChangeListener (its native engine is not to be had here): only the members the project calls; no session is ever signed in.
package com.alibaba.dingpaas.aim;

public interface AIMGroupChangeListener {
    default void onGroupAdminChanged(java.util.ArrayList<com.alibaba.dingpaas.aim.AIMConversation> a0) {
    }
    default void onGroupMemberLimitChanged(java.util.ArrayList<com.alibaba.dingpaas.aim.AIMConversation> a0) {
    }
    default void onGroupMemberPermissionsChanged(java.util.ArrayList<com.alibaba.dingpaas.aim.AIMConversation> a0) {
    }
    default void onGroupAnnouncementChanged(String a0, com.alibaba.dingpaas.aim.AIMGroupAnnouncement a1) {
    }
    default void onGroupDismissed(java.util.ArrayList<String> a0) {
    }
    default void onGroupIconChanged(java.util.ArrayList<com.alibaba.dingpaas.aim.AIMConversation> a0) {
    }
    default void onGroupKicked(java.util.ArrayList<String> a0) {
    }
    default void onGroupMemberCountChanged(java.util.ArrayList<com.alibaba.dingpaas.aim.AIMConversation> a0) {
    }
    default void onGroupMemberRoleChanged(com.alibaba.dingpaas.aim.AIMGroupRoleChangedNotify a0) {
    }
    default void onGroupOwnerChanged(java.util.ArrayList<com.alibaba.dingpaas.aim.AIMConversation> a0) {
    }
    default void onGroupSilenceAllChanged(java.util.ArrayList<com.alibaba.dingpaas.aim.AIMConversation> a0) {
    }
    default void onGroupSilencedEndtimeChanged(java.util.ArrayList<com.alibaba.dingpaas.aim.AIMConversation> a0) {
    }
    default void onGroupSilencedStatusChanged(java.util.ArrayList<com.alibaba.dingpaas.aim.AIMConversation> a0) {
    }
    default void onGroupTitleChanged(java.util.ArrayList<com.alibaba.dingpaas.aim.AIMConversation> a0) {
    }
}
