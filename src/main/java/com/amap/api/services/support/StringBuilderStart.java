package com.amap.api.services.support;

public final class StringBuilderStart {
    /** The builder of start, value and end, as StringBuilderConcat.a makes it. */
    public static StringBuilder of(String start, Object value, String end) {
        return StringBuilderConcat.a(start, value, end);
    }
}
