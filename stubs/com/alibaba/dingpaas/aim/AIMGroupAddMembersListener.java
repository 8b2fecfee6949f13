// Stand-in for the IM SDK's AIMGroupAddMembersListener (its native engine is not to be had here): only the members the project calls; no session is ever signed in.
package com.alibaba.dingpaas.aim;

public interface AIMGroupAddMembersListener {
    default void onSuccess(java.util.ArrayList<com.alibaba.dingpaas.aim.AIMGroupMember> a0) {
    }
    default void onFailure(com.alibaba.dingpaas.base.DPSError a0) {
    }
}
