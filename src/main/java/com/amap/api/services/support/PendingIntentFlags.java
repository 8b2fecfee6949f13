package com.amap.api.services.support;

/**
 * Pending intent flags for this system; below API 31 they are used as given.
 */
public class PendingIntentFlags {
    public int adjust(int flags) {
        return flags;
    }
}
