// Stand-in for the liveness-detection SDK's ArgCheck (not to be had here): checks of arguments that throw IllegalArgumentException.
package com.megvii.liveness;

public final class ArgCheck {
    private ArgCheck() {
    }

    /** The text must not be null or blank. */
    public static String check(String value, String name) {
        if (value == null || value.trim().isEmpty()) {
            throw new IllegalArgumentException(name + " may not be blank");
        }
        return value;
    }

    /** The number must not be negative. */
    public static int check(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " may not be negative");
        }
        return value;
    }
}
