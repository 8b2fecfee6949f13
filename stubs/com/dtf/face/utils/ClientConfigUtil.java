// Stand-in for the face-verification SDK's ClientConfigUtil (its native engine and service are not to be had here): only the members the project calls; nothing is ever verified.
package com.dtf.face.utils;

public class ClientConfigUtil {
    public ClientConfigUtil() {
    }
    public static void o0o00() {
    }
    public static boolean needAvoidCapture() {
        return false;
    }
    public static boolean o00oo() {
        return false;
    }
}
