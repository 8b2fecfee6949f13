package com.amap.api.services.support;

/**
 * A name and its value, as in a query string.
 */
public final class StringPair {
    public final String first;
    public final String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
