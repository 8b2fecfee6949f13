package com.cynetia.solution.map.utils;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.a.LatLngBoundsCreator;

/**
 * The smallest latitude/longitude box around a set of points.
 */
public final class LatLngBounds implements Parcelable {

    public static final LatLngBoundsCreator CREATOR = new LatLngBoundsCreator();

    private final int version;
    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(int version, LatLng southwest, LatLng northeast) {
        this.version = version;
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this(1, southwest, northeast);
    }

    public boolean contains(LatLng point) {
        return point != null && southwest != null && northeast != null
                && point.latitude >= southwest.latitude && point.latitude <= northeast.latitude
                && point.longitude >= southwest.longitude && point.longitude <= northeast.longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Version, then the two corners, in the order LatLngBoundsCreator reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(version);
        dest.writeParcelable(southwest, flags);
        dest.writeParcelable(northeast, flags);
    }

    /**
     * Builder: include(point) takes in each point, build() gives the bounds around all of them.
     */
    public static final class Builder {
        private double south = Double.POSITIVE_INFINITY;
        private double north = Double.NEGATIVE_INFINITY;
        private double west = Double.POSITIVE_INFINITY;
        private double east = Double.NEGATIVE_INFINITY;

        public Builder include(LatLng point) {
            if (point != null) {
                south = Math.min(south, point.latitude);
                north = Math.max(north, point.latitude);
                west = Math.min(west, point.longitude);
                east = Math.max(east, point.longitude);
            }
            return this;
        }

        /**
         * @return the bounds, or corners of null when no point was taken in
         */
        public LatLngBounds build() {
            if (south > north) {
                return new LatLngBounds(null, null);
            }
            return new LatLngBounds(new LatLng(south, west, false), new LatLng(north, east, false));
        }
    }
}
