// Stand-in for the device-security SDK's QuinoxlessFramework (its native engine is not to be had here): only the members the project calls.
package com.alipay.mobile.framework.quinoxless;

public class QuinoxlessFramework {
    public QuinoxlessFramework() {
    }
    public static void init() {
    }
}
