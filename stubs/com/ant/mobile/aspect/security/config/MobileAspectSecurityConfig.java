// Stand-in for the device-security SDK's MobileAspectSecurityConfig (its native engine is not to be had here): only the members the project calls.
package com.ant.mobile.aspect.security.config;

public class MobileAspectSecurityConfig {
    public MobileAspectSecurityConfig() {
    }
}
