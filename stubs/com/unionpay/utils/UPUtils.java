// Stand-in for the outside SDK class UPUtils (not served by any registry reached here): only the members the project calls.
package com.unionpay.utils;

public class UPUtils {
    public UPUtils() {
    }
    public static byte[] forConfig(int a0, java.lang.String a1) {
        return null;
    }
    public static String o0o0o00o0o00oo(int a0) {
        return null;
    }
    public static String o0o0o(java.lang.Object a0, java.lang.String a1) {
        return null;
    }
}
