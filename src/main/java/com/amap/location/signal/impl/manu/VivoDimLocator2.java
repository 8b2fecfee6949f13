package com.amap.location.signal.impl.manu;

import com.amap.location.sdkh.environment.device.dimloc.VivoDimLocator;

/**
 * Whether a vivo phone hands this app blurred (dim) locations only.
 */
public class VivoDimLocator2 {

    public static boolean isDim() {
        return VivoDimLocator.isDim();
    }
}
