// Stand-in for the content-security SDK's IWuKongBridge (its engine and service are not to be had here): only the members the project calls.
package com.alibaba.security.ccrc.service;

public interface IWuKongBridge {
    default void request(java.lang.Object a0, String a1, java.lang.Object a2) {
    }
    public static interface OnWuKongBridgeListener {
        default void onResponse(boolean a0, java.lang.String a1) {
        }
    }
}
