package com.autonavi.ae.gmap.glinterface;

/**
 * A point of the map engine in 20th-level Mercator pixels (see VirtualEarthProjection).
 */
public class GLGeoPoint implements java.io.Serializable {
    public int x;
    public int y;

    public GLGeoPoint() {
    }

    public GLGeoPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GLGeoPoint)) {
            return false;
        }
        GLGeoPoint other = (GLGeoPoint) o;
        return x == other.x && y == other.y;
    }

    @Override
    public int hashCode() {
        return 31 * x + y;
    }

    @Override
    public String toString() {
        return "(" + x + "," + y + ")";
    }
}
