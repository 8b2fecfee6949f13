package com.amap.location.signal.impl.manu;

import com.amap.location.sdkh.environment.device.dimloc.HuaweiDimLocator;

/**
 * Whether a Huawei phone hands this app blurred (dim) locations only.
 */
public class HuaweiDimLocator2 {

    public static boolean isDim() {
        return HuaweiDimLocator.isDim();
    }
}
