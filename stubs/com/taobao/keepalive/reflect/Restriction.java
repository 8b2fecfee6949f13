// Stand-in for the push SDK's Restriction (its service is not to be had here): only the members the project calls; nothing is ever registered or delivered.
package com.taobao.keepalive.reflect;

public class Restriction {
    public Restriction() {
    }
    public static java.lang.reflect.Method getDeclaredMethod(java.lang.Class a0, java.lang.String a1, java.lang.Class[] a2) {
        return null;
    }
    public static java.lang.reflect.Method getMethod(java.lang.Class a0, java.lang.String a1, java.lang.Class[] a2) {
        return null;
    }
}
