// Stand-in for the IM SDK's DPSLogoutListener (its native engine is not to be had here): only the members the project calls; no session is ever signed in.
package com.alibaba.dingpaas.base;

public interface DPSLogoutListener {
    default void onSuccess() {
    }
    default void onFailure(com.alibaba.dingpaas.base.DPSError a0) {
    }
}
