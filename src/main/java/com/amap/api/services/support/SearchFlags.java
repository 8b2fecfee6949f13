/*
 * Declares two mutable static values, a boolean flag and a string, with no accessors.
 */
package com.amap.api.services.support;

public final class SearchFlags {
    public static boolean enabled;
    public static String text;
}
