/*
 * Appends an int's decimal text to a string; "id" and 7 give "id7".
 */
package com.amap.api.services.support;

public final class StringFormatter {
    public static String appendInt(String str, int val) {
        return new StringBuilder(str).append(val).toString();
    }
}
