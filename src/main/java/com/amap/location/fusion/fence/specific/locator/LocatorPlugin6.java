package com.amap.location.fusion.fence.specific.locator;

import com.amap.location.sdkh.base.locator.LocatorFactory;

/**
 * The indoor fusion locator (type 6) of a specific fence, run by its downloaded plug-in.
 */
public class LocatorPlugin6 extends LocatorPlugin3 {
    public LocatorPlugin6() {
        super(LocatorFactory.TYPE_AMAP_INDOOR_FUSION);
    }
}
