// Stand-in for the push SDK's UMConfigure (its service is not to be had here): only the members the project calls; nothing is ever registered or delivered.
package com.umeng.commonsdk;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public UMConfigure() {
    }
    public static void preInit(android.app.Application a0, java.lang.String a1, java.lang.String a2) {
    }
    public static void init(android.app.Application a0, java.lang.String a1, java.lang.String a2, int a3, java.lang.String a4) {
    }
}
