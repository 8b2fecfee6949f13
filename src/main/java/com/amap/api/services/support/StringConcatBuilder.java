/*
 * Returns a new StringBuilder holding prefix followed by suffix, ready for more appends.
 */
package com.amap.api.services.support;

public final class StringConcatBuilder {

    public static StringBuilder concat(String prefix, String suffix) {
        return new StringBuilder().append(prefix).append(suffix);
    }
}
