package com.amap.api.services.support;

public final class StringJoinUtils {
    /**
     * Appends the number and then the suffix, and returns the whole text.
     */
    public static String appendIntAndBuild(StringBuilder builder, int value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
