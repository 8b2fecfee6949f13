// Stand-in for the device-security SDK's DbFileHelper (its native engine is not to be had here): only the members the project calls.
package com.alipay.alipaysecuritysdk.modules.core;

public class DbFileHelper {
    public DbFileHelper() {
    }
    public static java.lang.String toSafeString(java.lang.String a0) {
        return null;
    }
    public static boolean isEmpty(java.lang.String a0) {
        return false;
    }
}
