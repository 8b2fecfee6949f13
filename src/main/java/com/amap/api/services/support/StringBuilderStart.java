package com.amap.api.services.support;

public final class StringBuilderStart {
    /** The builder of start, value and end, as StringBuilderConcat.newBuilder makes it. */
    public static StringBuilder of(String start, Object value, String end) {
        return StringBuilderConcat.newBuilder(start, value, end);
    }
}
