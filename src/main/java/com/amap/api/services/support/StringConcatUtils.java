/*
 * Joins three strings; a null first argument throws NullPointerException.
 */
package com.amap.api.services.support;

public final class StringConcatUtils {
    public static String concat3(String str, String str2, String str3) {
        return new StringBuilder(str).append(str2).append(str3).toString();
    }
}
