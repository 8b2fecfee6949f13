package com.amap.location.sdkh.base.tools.common;

/**
 * Splits a long into the two ints a Message carries in arg1 and arg2, and joins them back.
 */
public class DataTypeUtils {

    /**
     * @return {high 32 bits, low 32 bits}
     */
    public static int[] parseInt(long value) {
        return new int[]{(int) (value >>> 32), (int) value};
    }

    public static long getLong(int high, int low) {
        return ((long) high << 32) | (low & 0xFFFFFFFFL);
    }
}
