// Stand-in for the IM SDK's AIMConvListListener (its native engine is not to be had here): only the members the project calls; no session is ever signed in.
package com.alibaba.dingpaas.aim;

public interface AIMConvListListener {
    default void onAddedConversations(java.util.ArrayList<com.alibaba.dingpaas.aim.AIMConversation> a0) {
    }
    default void onRefreshedConversations(java.util.ArrayList<com.alibaba.dingpaas.aim.AIMConversation> a0) {
    }
    default void onRemovedConversations(java.util.ArrayList<String> a0) {
    }
}
