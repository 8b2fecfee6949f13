// Stand-in for the IM SDK's DPSAuthService (its native engine is not to be had here): only the members the project calls; no session is ever signed in.
package com.alibaba.dingpaas.base;

public class DPSAuthService {
    public DPSAuthService() {
    }
    public void removeAllListeners() {
    }
    public void removeListener(com.alibaba.dingpaas.base.DPSAuthListener a0) {
    }
    public void addListener(com.alibaba.dingpaas.base.DPSAuthListener a0) {
    }
    public void login() {
    }
    public void logout(com.alibaba.dingpaas.base.DPSLogoutListener a0) {
    }
}
