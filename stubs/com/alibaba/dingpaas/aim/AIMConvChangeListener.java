// Stand-in for the IM SDK's AIMConvChangeListener (its native engine is not to be had here): only the members the project calls; no session is ever signed in.
package com.alibaba.dingpaas.aim;

public interface AIMConvChangeListener {
    default void onConvStatusChanged(java.util.ArrayList<com.alibaba.dingpaas.aim.AIMConversation> a0) {
    }
    default void onConvTypingEvent(String a0, com.alibaba.dingpaas.aim.AIMConvTypingCommand a1, com.alibaba.dingpaas.aim.AIMConvTypingMessageContent a2) {
    }
    default void onConvClearMessage(java.util.ArrayList<com.alibaba.dingpaas.aim.AIMConversation> a0) {
    }
    default void onConvLocalExtensionChanged(java.util.ArrayList<com.alibaba.dingpaas.aim.AIMConversation> a0) {
    }
    default void onConvUTagsChanged(java.util.ArrayList<com.alibaba.dingpaas.aim.AIMConversation> a0) {
    }
    default void onConvUserExtensionChanged(java.util.ArrayList<com.alibaba.dingpaas.aim.AIMConversation> a0) {
    }
    default void onConvBizTypeChanged(java.util.ArrayList<com.alibaba.dingpaas.aim.AIMConversation> a0) {
    }
    default void onConvDraftChanged(java.util.ArrayList<com.alibaba.dingpaas.aim.AIMConversation> a0) {
    }
    default void onConvExtensionChanged(java.util.ArrayList<com.alibaba.dingpaas.aim.AIMConversation> a0) {
    }
    default void onConvLastMessageChanged(java.util.ArrayList<com.alibaba.dingpaas.aim.AIMConversation> a0) {
    }
    default void onConvNotificationChanged(java.util.ArrayList<com.alibaba.dingpaas.aim.AIMConversation> a0) {
    }
    default void onConvTopChanged(java.util.ArrayList<com.alibaba.dingpaas.aim.AIMConversation> a0) {
    }
    default void onConvUnreadCountChanged(java.util.ArrayList<com.alibaba.dingpaas.aim.AIMConversation> a0) {
    }
}
