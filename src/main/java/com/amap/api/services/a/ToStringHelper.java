package com.amap.api.services.a;

/**
 * toString helper: appends a flag and a closing character and gives the text.
 */
public final class ToStringHelper {
    private ToStringHelper() {
    }

    public static String appendLast(StringBuilder builder, boolean value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}
