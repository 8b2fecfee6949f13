// Stand-in for the content-security SDK's CcrcContext (its engine and service are not to be had here): only the members the project calls.
package com.alibaba.security.ccrc.service;

public class CcrcContext {
    public CcrcContext() {
    }
    public static void init(android.content.Context a0, com.alibaba.security.ccrc.service.IWuKongBridge a1) {
    }
    public static void setLogEnable(boolean a0) {
    }
}
