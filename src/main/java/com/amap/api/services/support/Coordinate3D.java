/*
 * Plain mutable holder for a point's altitude, latitude and longitude.
 */
package com.amap.api.services.support;

public final class Coordinate3D {
    public double altitude;
    public double latitude;
    public double longitude;
}
