/*
 * Concatenates the four arguments without separators, e.g. ("id", 7, "x", true) gives "id7xtrue".
 */
package com.amap.api.services.a;

public final class TextJoiner {
    public static String join(String prefix, int number, String value, boolean flag) {
       return new StringBuilder(prefix)
            .append(number)
            .append(value)
            .append(flag)
            .toString();
    }
}
