package com.amap.api.services.support;

/**
 * The last tap that a repeated-tap guard let through: its time in milliseconds and its view id.
 */
public final class LastTapRecord {
    public static long timeMillis;
    public static int viewId;

    private LastTapRecord() {
    }
}
