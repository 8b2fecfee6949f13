// Stand-in for the device-security SDK's StringUtils2 (its native engine is not to be had here): only the members the project calls.
package com.alipay.alipaysecuritysdk.modules.core;

public class StringUtils2 {
    public StringUtils2() {
    }
    public static String getWorkDir() {
        return null;
    }
    public static boolean isEmpty(java.lang.String a0) {
        return a0 == null || a0.isEmpty();
    }
    public static boolean isNotEmpty(java.lang.String a0) {
        return !isEmpty(a0);
    }
    public static boolean isSameValue(java.lang.String a0, java.lang.String a1) {
        return java.util.Objects.equals(a0, a1);
    }
    public static java.lang.Object getConfig() {
        return null;
    }
    public static java.lang.Object encode(java.lang.Object a0) {
        return null;
    }
}
