/*
 * Parses a string as a double and returns 0.0 after printing the stack trace on any failure,
 * including null input.
 */
package com.amap.api.services.support;

public final class SafeDoubleParser {
    public static double toDoubleOrZero(String input) {
        double result = 0.0D;
        try {
            result = Double.parseDouble(input);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }
}
