// Stand-in for the device-security SDK's MobileAspectJSAPIManager (its native engine is not to be had here): only the members the project calls.
package com.ant.mobile.aspect.jsapi;

public class MobileAspectJSAPIManager {
    private static final com.ant.mobile.aspect.jsapi.MobileAspectJSAPIManager INSTANCE = new com.ant.mobile.aspect.jsapi.MobileAspectJSAPIManager();
    public MobileAspectJSAPIManager() {
    }
    public static com.ant.mobile.aspect.jsapi.MobileAspectJSAPIManager getInstance() {
        return INSTANCE;
    }
    /** No hooking engine is here, so no JSAPI config is taken. */
    public boolean init(java.lang.String a0) {
        return false;
    }
    public java.lang.Object setJsapiLogger(java.lang.Object a0) {
        return null;
    }
}
