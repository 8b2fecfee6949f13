/*
 * toString wraps value in commas: a value of "a" gives ",a,,,".
 */
package com.amap.api.services.support;

public final class SeparatedValue {
    public String value = "";

    @Override
    public final String toString() {
        return "," + value + ",,,";
    }
}
