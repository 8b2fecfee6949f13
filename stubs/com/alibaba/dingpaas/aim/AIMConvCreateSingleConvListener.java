// Stand-in for the IM SDK's AIMConvCreateSingleConvListener (its native engine is not to be had here): only the members the project calls; no session is ever signed in.
package com.alibaba.dingpaas.aim;

public interface AIMConvCreateSingleConvListener {
    default void onSuccess(com.alibaba.dingpaas.aim.AIMConversation a0) {
    }
    default void onFailure(com.alibaba.dingpaas.base.DPSError a0) {
    }
}
