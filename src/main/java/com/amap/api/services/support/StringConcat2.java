package com.amap.api.services.support;

public final class StringConcat2 {

    /**
     * Returns the builder, not a String, so callers can keep appending.
     */
    public static StringBuilder concat(String prefix, String suffix) {
        return new StringBuilder().append(prefix).append(suffix);
    }
}
