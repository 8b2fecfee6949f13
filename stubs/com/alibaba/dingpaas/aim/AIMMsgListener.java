// Stand-in for the IM SDK's AIMMsgListener (its native engine is not to be had here): only the members the project calls; no session is ever signed in.
package com.alibaba.dingpaas.aim;

public interface AIMMsgListener {
    default void onAddedMessages(java.util.ArrayList<com.alibaba.dingpaas.aim.AIMNewMessage> a0) {
    }
    default void onRemovedMessages(java.util.ArrayList<com.alibaba.dingpaas.aim.AIMMessage> a0) {
    }
    default void onStoredMessages(java.util.ArrayList<com.alibaba.dingpaas.aim.AIMMessage> a0) {
    }
    default void onFailure(com.alibaba.dingpaas.base.DPSError a0) {
    }
    default void onSuccess(java.util.ArrayList<com.alibaba.dingpaas.aim.AIMConversation> a0) {
    }
}
