package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/**
 * An area of interest (a campus, a park) around a point: its name and centre.
 */
public class AoiItem {
    private final String aoiName;
    private final LatLonPoint aoiCenterPoint;

    public AoiItem(String aoiName, LatLonPoint aoiCenterPoint) {
        this.aoiName = aoiName;
        this.aoiCenterPoint = aoiCenterPoint;
    }

    public String getAoiName() {
        return aoiName;
    }

    public LatLonPoint getAoiCenterPoint() {
        return aoiCenterPoint;
    }
}
