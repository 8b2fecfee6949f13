// Stand-in for the IM SDK's AIMGroupMemberChangeListener (its native engine is not to be had here): only the members the project calls; no session is ever signed in.
package com.alibaba.dingpaas.aim;

public interface AIMGroupMemberChangeListener {
    default void onAddedMembers(java.util.ArrayList<com.alibaba.dingpaas.aim.AIMGroupMember> a0) {
    }
    default void onRemovedMembers(java.util.ArrayList<com.alibaba.dingpaas.aim.AIMGroupMember> a0) {
    }
    default void onUpdatedMembers(java.util.ArrayList<com.alibaba.dingpaas.aim.AIMGroupMember> a0) {
    }
}
