// Stand-in for the content-security SDK's OnCcrcCallback (its engine and service are not to be had here): only the members the project calls.
package com.alibaba.security.ccrc.interfaces;

public interface OnCcrcCallback {
    default void onDetectResult(com.alibaba.security.ccrc.service.CcrcDetectResult a0) {
    }
    default void onInit(com.alibaba.security.ccrc.enums.InitState a0, com.alibaba.security.ccrc.model.InitResult a1) {
    }
}
