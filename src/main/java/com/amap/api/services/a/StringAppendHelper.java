/*
 * Appends both strings to the given builder, which is changed in place, and returns its whole
 * content; for example, "x" plus "a" and "b" gives "xab".
 */
package com.amap.api.services.a;

public final class StringAppendHelper {
    public static String appendPair(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }
}
