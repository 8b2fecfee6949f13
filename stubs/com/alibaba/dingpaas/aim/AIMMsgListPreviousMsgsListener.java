// Stand-in for the IM SDK's AIMMsgListPreviousMsgsListener (its native engine is not to be had here): only the members the project calls; no session is ever signed in.
package com.alibaba.dingpaas.aim;

public interface AIMMsgListPreviousMsgsListener {
    default void onFailure(java.util.ArrayList<java.util.ArrayList<com.alibaba.dingpaas.aim.AIMMessage>> a0, com.alibaba.dingpaas.base.DPSError a1) {
    }
    default void onSuccess(java.util.ArrayList<com.alibaba.dingpaas.aim.AIMMessage> a0, boolean a1) {
    }
}
