/*
 * Builds a StringBuilder of prefix, the decimal int and suffix; for example ("a", 5, "b") gives
 * "a5b".
 */
package com.amap.api.services.support;

/**
 * String concatenation helper.
 */
public final class IntConcatUtil {
    public static StringBuilder concatParts(String prefix, int mid, String suffix) {
        return new StringBuilder(prefix).append(mid).append(suffix);
    }
}
