// Stand-in for the device-security SDK's JSAPILogger (its native engine is not to be had here): only the members the project calls.
package com.ant.mobile.aspect.jsapi.log;

public class JSAPILogger {
    public JSAPILogger() {
    }
    public void logError(String a0, String a1, String a2, Throwable a3) {
    }
}
