package com.amap.api.services.support;

/**
 * The last tap that a repeated-tap guard let through: a its time in milliseconds, b its view id.
 */
public final class LastTapRecord {
    public static long a;
    public static int b;

    private LastTapRecord() {
    }
}
