package com.amap.location.common;

import com.amap.location.sdkh.base.common.CloudHelper;

/**
 * Readiness checks of the platform the location sdk runs on.
 */
public class PlatformCheck {

    /**
     * Whether a cloud configuration has been received yet.
     */
    public static boolean isCloudReady() {
        return CloudHelper.getInstance().isUpdated();
    }
}
