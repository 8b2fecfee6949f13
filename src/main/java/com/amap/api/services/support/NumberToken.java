package com.amap.api.services.support;

/**
 * Immutable holder for parsed numbers
 */
public final class NumberToken {
    public final int end;
    public final long value;

    /**
     * Creates a new instance
     *
     * @param value the value
     * @param end   the end position in the original string
     */
    public NumberToken(long value, int end) {
        this.value = value;
        this.end = end;
    }

    /**
     * Parses a number token. If the value is too large or no digits
     * are found, then it returns null
     *
     * @param start the start position
     * @param end   the maximum end
     * @param str   the string to parse
     * @return the parsed number
     */
    public static NumberToken parse(int start, int end, String str) {
        // An empty or inverted range has no digits.
        if (start >= end) {
            return null;
        }

        long num = 0;
        for (int i = start; i < end; ++i) {
            char ch = str.charAt(i);
            if (ch >= '0' && ch <= '9') {
                num = num * 10 + (ch - '0');
                // Rejects values above Integer.MAX_VALUE, so value always fits an int; checked
                // after each digit so num cannot overflow long first.
                if (num > Integer.MAX_VALUE) {
                    return null;
                }
            } else {
                // Stops at the first non-digit; end is that index. Example: "12a" from 0 gives
                // value 12, end 2.
                return i == start ? null : new NumberToken(num, i);
            }
        }

        return new NumberToken(num, end);
    }
}
