package com.amap.api.services.support;

/**
 * Parses the array columns of a replay database: comma-separated values, optionally in square
 * brackets, e.g. "[1, 2, 3]". A null text gives null, an empty one an empty array.
 */
public final class ReplayParser {
    public static String[] parseStringArray(String text) {
        if (text == null) {
            return null;
        }
        String s = text.trim();
        if (s.startsWith("[")) {
            s = s.substring(1);
        }
        if (s.endsWith("]")) {
            s = s.substring(0, s.length() - 1);
        }
        if (s.trim().isEmpty()) {
            return new String[0];
        }
        String[] parts = s.split(",");
        for (int i = 0; i < parts.length; i++) {
            parts[i] = parts[i].trim();
        }
        return parts;
    }

    public static int[] parseIntArray(String text) {
        String[] parts = parseStringArray(text);
        if (parts == null) {
            return null;
        }
        int[] out = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            out[i] = Integer.parseInt(parts[i]);
        }
        return out;
    }

    public static long[] parseLongArray(String text) {
        String[] parts = parseStringArray(text);
        if (parts == null) {
            return null;
        }
        long[] out = new long[parts.length];
        for (int i = 0; i < parts.length; i++) {
            out[i] = Long.parseLong(parts[i]);
        }
        return out;
    }

    public static double[] parseDoubleArray(String text) {
        String[] parts = parseStringArray(text);
        if (parts == null) {
            return null;
        }
        double[] out = new double[parts.length];
        for (int i = 0; i < parts.length; i++) {
            out[i] = Double.parseDouble(parts[i]);
        }
        return out;
    }

    public static float[] parseFloatArray(String text) {
        String[] parts = parseStringArray(text);
        if (parts == null) {
            return null;
        }
        float[] out = new float[parts.length];
        for (int i = 0; i < parts.length; i++) {
            out[i] = Float.parseFloat(parts[i]);
        }
        return out;
    }

    /**
     * "1" and "true" (any case) are true, everything else false.
     */
    public static boolean[] parseBooleanArray(String text) {
        String[] parts = parseStringArray(text);
        if (parts == null) {
            return null;
        }
        boolean[] out = new boolean[parts.length];
        for (int i = 0; i < parts.length; i++) {
            out[i] = "1".equals(parts[i]) || Boolean.parseBoolean(parts[i]);
        }
        return out;
    }
}
