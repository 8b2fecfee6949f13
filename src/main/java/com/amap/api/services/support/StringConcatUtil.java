/*
 * Builds prefix, num1, suffix and num2 into one string, so ("id", 3, "/", 7) yields "id3/7".
 */
package com.amap.api.services.support;

public final class StringConcatUtil {

    /**
     * 字符串 + 整数 + 字符串 + 整数
     */
    public static String concatMixed(String prefix, int num1, String suffix, int num2) {
        return new StringBuilder(prefix)
                .append(num1)
                .append(suffix)
                .append(num2)
                .toString();
    }
}
