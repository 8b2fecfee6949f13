package com.autonavi.minimap.ajx3.util;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

/**
 * Parses the attribute strings that AJX pages hand to native views.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /** "true" or "1" (any case, trimmed) is true; anything else is false. */
    public static boolean parseBoolean(String value) {
        if (value == null) {
            return false;
        }
        String v = value.trim();
        return "true".equalsIgnoreCase(v) || "1".equals(v);
    }

    public static int parseInt(String value, int defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            return (int) Float.parseFloat(stripUnit(value));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static int parseInt(String value) {
        return parseInt(value, 0);
    }

    public static float parseFloat(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Float.parseFloat(stripUnit(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Parses a colour as "#RGB", "#RRGGBB", "#AARRGGBB", "rgb(r,g,b)" or "rgba(r,g,b,a)" with a
     * from 0 to 1; 0 (transparent) for anything else.
     */
    public static int parseColor(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        String v = value.trim();
        try {
            if (v.startsWith("#") && v.length() == 4) {
                char r = v.charAt(1);
                char g = v.charAt(2);
                char b = v.charAt(3);
                return Color.parseColor("#" + r + r + g + g + b + b);
            }
            if (v.startsWith("#")) {
                return Color.parseColor(v);
            }
            String lower = v.toLowerCase();
            if (lower.startsWith("rgb")) {
                int open = lower.indexOf('(');
                int close = lower.indexOf(')');
                String[] parts = lower.substring(open + 1, close).split(",");
                int r = Integer.parseInt(parts[0].trim());
                int g = Integer.parseInt(parts[1].trim());
                int b = Integer.parseInt(parts[2].trim());
                int a = parts.length > 3 ? Math.round(Float.parseFloat(parts[3].trim()) * 255) : 255;
                return Color.argb(a, r, g, b);
            }
            return Color.parseColor(v);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     * Splits "a,b,c,d" into four ints; one value fills all four, two give top/bottom and
     * left/right as in CSS. Missing or bad values are defaultValue.
     */
    public static int[] parse4Int(String value, char separator, int defaultValue) {
        int[] result = {defaultValue, defaultValue, defaultValue, defaultValue};
        if (TextUtils.isEmpty(value)) {
            return result;
        }
        String[] parts = value.split(String.valueOf(separator));
        int[] parsed = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            parsed[i] = parseInt(parts[i].trim(), defaultValue);
        }
        if (parsed.length == 1) {
            result[0] = result[1] = result[2] = result[3] = parsed[0];
        } else if (parsed.length == 2) {
            result[0] = result[2] = parsed[0];
            result[1] = result[3] = parsed[1];
        } else {
            System.arraycopy(parsed, 0, result, 0, Math.min(4, parsed.length));
        }
        return result;
    }

    /** A size in standard units (an optional "px" suffix is allowed) as pixels of the screen. */
    public static int parseStandUnit2Px(Context context, String value, int defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            float unit = Float.parseFloat(stripUnit(value));
            float density = context == null ? 1 : context.getResources().getDisplayMetrics().density;
            return Math.round(unit * density);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static int parseStandUnit2Px(Context context, String value) {
        return parseStandUnit2Px(context, value, 0);
    }

    private static String stripUnit(String value) {
        String v = value.trim();
        if (v.endsWith("px")) {
            v = v.substring(0, v.length() - 2).trim();
        }
        return v;
    }
}
