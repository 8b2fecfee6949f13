package com.amap.api.services.support;

import com.autonavi.common.PageBundle;

/**
 * What a POI selector is started with: the page arguments and the request code its result comes
 * back under.
 */
public final class PoiSelectorRequest {
    public PageBundle bundle;
    public int requestCode;
}
