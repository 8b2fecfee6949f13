// Stand-in for the device-security SDK's MobileAspectJSAPIManager (its native engine is not to be had here): only the members the project calls.
package com.ant.mobile.aspect.jsapi;

public class MobileAspectJSAPIManager {
    public MobileAspectJSAPIManager() {
    }
    public static java.lang.Object getInstance() {
        return null;
    }
}
