// Stand-in for the device-security SDK's AppInterfaces (its native engine is not to be had here): only the members the project calls.
package com.ant.dexaop;

public class AppInterfaces {
    public AppInterfaces() {
    }
    public static java.lang.Object getCloudConfigService() {
        return null;
    }
    public static java.lang.Object getBehaviorService() {
        return null;
    }
}
