// Stand-in for the IM SDK's DPSAuthTokenCallback (its native engine is not to be had here): only the members the project calls; no session is ever signed in.
package com.alibaba.dingpaas.base;

public interface DPSAuthTokenCallback {
    default void onCallback(com.alibaba.dingpaas.base.DPSUserId a0, com.alibaba.dingpaas.base.DPSAuthTokenGotCallback a1, com.alibaba.dingpaas.base.DPSAuthTokenExpiredReason a2) {
    }
}
