package com.amap.location.support.security.gnssrtk;

/**
 * One point of a road link: northing is the latitude, easting the longitude.
 */
public class LinkCoor {
    public double northing;
    public double easting;

    public LinkCoor(double northing, double easting) {
        this.northing = northing;
        this.easting = easting;
    }
}
