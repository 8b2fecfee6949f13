// Stand-in for the IM SDK's AIMConvGetConvListener (its native engine is not to be had here): only the members the project calls; no session is ever signed in.
package com.alibaba.dingpaas.aim;

public interface AIMConvGetConvListener {
    default void onFailure(com.alibaba.dingpaas.base.DPSError a0) {
    }
    default void onSuccess(java.util.ArrayList<com.alibaba.dingpaas.aim.AIMConversation> a0) {
    }
}
