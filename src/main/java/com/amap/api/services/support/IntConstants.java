/*
 * Boxed constants: 65535, the largest unsigned 16-bit value, and 0, each with a default alias.
 */
package com.amap.api.services.support;

public final class IntConstants {
    public static final Integer MAX_USHORT = 65535;
    public static final Integer ZERO = 0;
    public static final Integer DEFAULT_MAX = MAX_USHORT;
    public static final Integer DEFAULT_ZERO = ZERO;
}
