package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/**
 * Asks for the address of a point: the point, the radius (metres) to look for POIs and areas in,
 * and the coordinate system of the point ("autonavi" or "gps").
 */
public class RegeocodeQuery {
    private final LatLonPoint point;
    private final float radius;
    private final String latLonType;
    private String extensions = "base";

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
        this.radius = radius;
        this.latLonType = latLonType;
    }

    /** "base" or "all" (with the POIs and areas nearby). */
    public void setExtensions(String extensions) {
        this.extensions = extensions;
    }
}
