// Stand-in for the IM SDK's DPSAuthListener (its native engine is not to be had here): only the members the project calls; no session is ever signed in.
package com.alibaba.dingpaas.base;

public interface DPSAuthListener {
    default void onConnectionStatusChanged(com.alibaba.dingpaas.base.DPSConnectionStatus a0) {
    }
    default void onKickout(String a0) {
    }
    default void onLocalLogin() {
    }
    default void onDeviceStatus(int a0, int a1, int a2, long a3) {
    }
    default void onMainServerCookieRefresh(String a0) {
    }
    default void onGetAuthCodeFailed(int a0, String a1) {
    }
}
