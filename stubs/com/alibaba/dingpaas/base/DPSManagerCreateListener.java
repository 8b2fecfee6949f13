// Stand-in for the IM SDK's DPSManagerCreateListener (its native engine is not to be had here): only the members the project calls; no session is ever signed in.
package com.alibaba.dingpaas.base;

public interface DPSManagerCreateListener {
    default void onSuccess(com.alibaba.dingpaas.base.DPSManager a0) {
    }
    default void onFailure(com.alibaba.dingpaas.base.DPSError a0) {
    }
}
