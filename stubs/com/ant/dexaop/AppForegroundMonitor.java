// Stand-in for the device-security SDK's AppForegroundMonitor (its native engine is not to be had here): only the members the project calls.
package com.ant.dexaop;

public class AppForegroundMonitor {
    public AppForegroundMonitor() {
    }
    public static com.ant.dexaop.AppForegroundMonitor getInstance() {
        return null;
    }
    public boolean isForegroundStrictly() {
        return false;
    }
}
