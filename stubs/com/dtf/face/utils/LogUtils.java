// Stand-in for the face-verification SDK's LogUtils (its native engine and service are not to be had here): only the members the project calls; nothing is ever verified.
package com.dtf.face.utils;

public class LogUtils {
    public LogUtils() {
    }
    public static boolean needLog() {
        return false;
    }
    public static void save(java.lang.String a0, java.lang.String a1, java.lang.String a2) {
    }
}
