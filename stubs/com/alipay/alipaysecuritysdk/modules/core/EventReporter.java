// Stand-in for the device-security SDK's EventReporter (its native engine is not to be had here): only the members the project calls.
package com.alipay.alipaysecuritysdk.modules.core;

public class EventReporter {
    public static com.alipay.alipaysecuritysdk.api.service.MdapService mdapService;
    public EventReporter() {
    }
    public static void reportDynamicCheck(java.lang.String a0, java.lang.String a1, java.lang.String a2, java.util.Map<java.lang.String,java.lang.String> a3) {
    }
    public static void reportFailure(java.lang.String a0, java.lang.String a1, java.lang.String a2) {
    }
    public static void reportEvent(java.lang.String a0, java.lang.String a1, java.lang.String a2, java.util.HashMap<java.lang.String,java.lang.String> a3) {
    }
    public static void reportError(java.lang.String a0, java.lang.String a1, java.lang.String a2, int a3, java.lang.Object a4) {
    }
    public static void reportSample(java.lang.String a0, java.lang.String a1, java.lang.String a2, java.util.HashMap<java.lang.String,java.lang.String> a3) {
    }
    public static java.lang.Object report(int a0, java.lang.String a1, java.lang.String a2, java.lang.String a3) {
        return null;
    }
    public static void reportError(int a0, java.lang.String a1, java.lang.String a2) {
    }
    public static void reportError(int a0, java.lang.String a1, java.lang.String a2, java.lang.Object a3, java.lang.Object a4) {
    }
    public static void reportSingle(int a0, double a1, java.util.Map<java.lang.String,java.lang.String> a2, java.lang.String a3, java.lang.String a4, java.lang.String a5) {
    }
    public static java.lang.Object reportMonitor(int a0, boolean a1, java.util.Map<java.lang.String,java.lang.String> a2) {
        return null;
    }
    public static void reportEvent(int a0, boolean a1, java.util.HashMap<java.lang.String,java.lang.String> a2, java.lang.String a3) {
    }
}
