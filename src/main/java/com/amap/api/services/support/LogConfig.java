package com.amap.api.services.support;

import com.autonavi.common.utils.DebugConstant;

/**
 * Whether the page framework's logs carry their debug details (such as the caller's stack).
 */
public final class LogConfig {
    public static boolean isDebug = DebugConstant.DEBUG;

    private LogConfig() {
    }
}
