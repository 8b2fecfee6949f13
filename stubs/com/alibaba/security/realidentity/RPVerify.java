// Stand-in for the content-security SDK's RPVerify (its engine and service are not to be had here): only the members the project calls.
package com.alibaba.security.realidentity;

public class RPVerify {
    public RPVerify() {
    }
    public static void init(android.content.Context a0) {
    }
    public static java.lang.Object start(android.app.Activity a0, java.lang.String a1, java.lang.Object a2) {
        return null;
    }
}
