// Stand-in for the IM SDK's DPSManager (its native engine is not to be had here): only the members the project calls; no session is ever signed in.
package com.alibaba.dingpaas.base;

public class DPSManager {
    private final com.alibaba.dingpaas.base.DPSAuthService authService = new com.alibaba.dingpaas.base.DPSAuthService();
    public DPSManager() {
    }
    public com.alibaba.dingpaas.base.DPSAuthService getAuthService() {
        return authService;
    }
    public com.alibaba.dingpaas.base.DPSUtService getUtService() {
        return null;
    }
    public com.alibaba.dingpaas.base.DPSUserId getUserId() {
        return null;
    }
}
