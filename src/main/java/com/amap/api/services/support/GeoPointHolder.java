/*
 * Holds one GeoPoint in a volatile field, null until it is set.
 */
package com.amap.api.services.support;

import com.autonavi.common.model.GeoPoint;

public final class GeoPointHolder {
    public volatile GeoPoint point = null;

}
