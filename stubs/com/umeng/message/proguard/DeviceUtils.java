// Stand-in for the push SDK's DeviceUtils (its service is not to be had here): only the members the project calls; nothing is ever registered or delivered.
package com.umeng.message.proguard;

public class DeviceUtils {
    public DeviceUtils() {
    }
    public static java.lang.Object getDeviceToken(android.content.Context a0) {
        return null;
    }
    public static boolean isNotifyEnabled(android.content.Context a0) {
        return false;
    }
}
