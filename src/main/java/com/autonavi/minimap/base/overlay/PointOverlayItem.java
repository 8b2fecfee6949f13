package com.autonavi.minimap.base.overlay;

import com.autonavi.common.model.GeoPoint;

/**
 * One point of a point overlay, with a tag that ties it to the view that shows its details.
 */
public class PointOverlayItem {
    public Object Tag;
    protected GeoPoint mGeoPoint;

    public PointOverlayItem(GeoPoint geoPoint) {
        mGeoPoint = geoPoint;
    }

    public GeoPoint getGeoPoint() {
        return mGeoPoint;
    }
}
