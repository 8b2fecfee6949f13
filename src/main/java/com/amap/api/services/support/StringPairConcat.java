/*
 * Joins two strings; a null first argument throws NullPointerException.
 */
package com.amap.api.services.support;

public final class StringPairConcat {
    public static String concat(String str, String str2) {
        return new StringBuilder(str).append(str2).toString();
    }
}
