package com.amap.api.services.support;

/**
 * Slog switches read from the "SCTXDriverSLogConfig" cloud config.
 */
public final class b0 {
    /**
     * Cloud control config text handed to the log engine.
     */
    public static String a;
    /**
     * Whether slog is enabled; until the config is read nothing is logged.
     */
    public static boolean b = false;
}
