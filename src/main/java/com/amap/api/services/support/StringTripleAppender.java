/*
 * Appends three strings to the given builder in order and returns the builder's whole contents,
 * including any text it already held.
 */
package com.amap.api.services.support;

public final class StringTripleAppender {
    public static String appendThree(StringBuilder sb, String str1, String str2, String str3) {
        sb.append(str1);
        sb.append(str2);
        sb.append(str3);
        return sb.toString();
    }
}
