// Stand-in for the content-security SDK's Logging (its engine and service are not to be had here): only the members the project calls.
package com.alibaba.security.ccrc.common.log;

public class Logging {
    public Logging() {
    }
    public static void e(java.lang.String a0, java.lang.String a1) {
    }
    public static void d(java.lang.String a0, java.lang.String a1) {
    }
}
