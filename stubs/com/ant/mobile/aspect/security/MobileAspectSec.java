// Stand-in for the device-security SDK's MobileAspectSec (its native engine is not to be had here): only the members the project calls.
package com.ant.mobile.aspect.security;

public class MobileAspectSec {
    public MobileAspectSec() {
    }
    public static void startCheck(com.ant.mobile.aspect.security.config.MobileAspectSecurityConfig a0) {
    }
}
