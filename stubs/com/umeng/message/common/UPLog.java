// Stand-in for the push SDK's UPLog (its service is not to be had here): only the members the project calls; nothing is ever registered or delivered.
package com.umeng.message.common;

public class UPLog {
    public UPLog() {
    }
    public static void i(java.lang.String a0, java.lang.String a1, java.lang.String a2) {
    }
    public static void e(java.lang.String a0, java.lang.String a1) {
    }
    public static void e(java.lang.String a0, java.lang.String a1, java.lang.String a2) {
    }
    public static void e(java.lang.String a0, java.lang.Throwable a1) {
    }
    public static void i(java.lang.String a0, java.lang.String a1, java.lang.String a2, java.lang.String a3, java.lang.String a4) {
    }
    public static void i(java.lang.String a0, java.lang.String a1) {
    }
    public static void w(java.lang.String a0, java.lang.String a1, java.lang.String a2) {
    }
}
