package com.amap.location.fusion.fence.specific.locator;

import com.amap.location.sdkh.base.locator.LocatorFactory;

/**
 * The indoor wifi locator (type 5) of a specific fence, run by its downloaded plug-in.
 */
public class LocatorPlugin5 extends LocatorPlugin3 {
    public LocatorPlugin5() {
        super(LocatorFactory.TYPE_AMAP_INDOOR_WIFI);
    }
}
