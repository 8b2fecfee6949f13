// Stand-in for the IM SDK's DPSAuthTokenGotCallback (its native engine is not to be had here): only the members the project calls; no session is ever signed in.
package com.alibaba.dingpaas.base;

public interface DPSAuthTokenGotCallback {
    default void onFailure(int a0, java.lang.String a1) {
    }
    default void onSuccess(com.alibaba.dingpaas.base.DPSAuthToken a0) {
    }
}
