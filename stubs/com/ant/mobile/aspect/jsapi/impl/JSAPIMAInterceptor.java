// Stand-in for the device-security SDK's JSAPIMAInterceptor (its native engine is not to be had here): only the members the project calls.
package com.ant.mobile.aspect.jsapi.impl;

public class JSAPIMAInterceptor {
    public JSAPIMAInterceptor() {
    }
    public void onConfigResultCallBack(int a0, String a1) {
    }
}
