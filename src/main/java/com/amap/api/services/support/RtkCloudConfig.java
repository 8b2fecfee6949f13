/*
 * Passes 200 to the HuaweiLocator constructor, adds _rtk to the inherited tag, and looks up a
 * cloud value during construction.
 */
package com.amap.api.services.support;

import com.amap.location.sdkh.base.common.CloudHelper;

public final class RtkCloudConfig extends HuaweiLocator {

    private static final int RTK_NMEA_INTERVAL = 200;

    public RtkCloudConfig() {
        super(RTK_NMEA_INTERVAL);
        tag = tag + "_rtk";

        CloudHelper.getInstance().getCloud("huaweirtkkey", "HUAWEI_RTK_KEY_PLACEHOLDER");
    }
}
