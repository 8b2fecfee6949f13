/*
 * Appends int, string, int, string in that order and returns the same builder.
 */
package com.amap.api.services.support;

public final class StringBuilderUtils {
    public static StringBuilder appendFields(StringBuilder sb, int i, String str, int i2, String str2) {
        sb.append(i);
        sb.append(str);
        sb.append(i2);
        sb.append(str2);
        return sb;
    }
}
