// Stand-in for the device-security SDK's AspectSecLog (its native engine is not to be had here): only the members the project calls.
package com.ant.mobile.aspect.security.log;

public class AspectSecLog {
    public AspectSecLog() {
    }
}
