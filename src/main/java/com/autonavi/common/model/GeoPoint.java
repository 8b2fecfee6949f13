package com.autonavi.common.model;

import android.graphics.Point;

import com.autonavi.ae.gmap.glinterface.GLGeoPoint;
import com.autonavi.map.util.VirtualEarthProjection;
import com.autonavi.minimap.map.DPoint;

/**
 * A geographic point kept as 20th-level Mercator pixels, as the map engine uses them.
 */
public class GeoPoint extends GLGeoPoint {
    public static final int LEVEL = 20;

    /** The point in the pixels of the 3D map; the same as x, y unless an engine sets them. */
    public int x3D;
    public int y3D;
    private int adCode;

    public GeoPoint() {
    }

    public GeoPoint(int x, int y) {
        super(x, y);
        this.x3D = x;
        this.y3D = y;
    }

    public GeoPoint(double longitude, double latitude) {
        setLonLat(longitude, latitude);
    }

    public static GeoPoint glGeoPoint2GeoPoint(GLGeoPoint point) {
        return point == null ? null : new GeoPoint(point.x, point.y);
    }

    public void setLonLat(double longitude, double latitude) {
        Point p = VirtualEarthProjection.latLongToPixels(latitude, longitude, LEVEL);
        x = p.x;
        y = p.y;
        x3D = x;
        y3D = y;
    }

    public double getLongitude() {
        return VirtualEarthProjection.pixelsToLatLong(x, y, LEVEL).x;
    }

    public double getLatitude() {
        return VirtualEarthProjection.pixelsToLatLong(x, y, LEVEL).y;
    }

    public DPoint getDPoint() {
        return VirtualEarthProjection.pixelsToLatLong(x, y, LEVEL);
    }

    /** The administrative code of the area the point lies in, 0 until someone who knows sets it. */
    public int getAdCode() {
        return adCode;
    }

    public void setAdCode(int adCode) {
        this.adCode = adCode;
    }
}
