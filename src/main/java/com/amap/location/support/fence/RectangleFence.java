package com.amap.location.support.fence;

/**
 * A latitude/longitude rectangle: the little corner holds the smaller latitude and longitude, the
 * big corner the larger ones.
 */
public class RectangleFence {

    public final double mLittleLat;
    public final double mLittleLng;
    public final double mBigLat;
    public final double mBigLng;

    public RectangleFence(double littleLat, double littleLng, double bigLat, double bigLng) {
        mLittleLat = Math.min(littleLat, bigLat);
        mLittleLng = Math.min(littleLng, bigLng);
        mBigLat = Math.max(littleLat, bigLat);
        mBigLng = Math.max(littleLng, bigLng);
    }

    /**
     * Whether the point lies inside the rectangle, edges included.
     */
    public boolean isIn(double lat, double lng) {
        return lat >= mLittleLat && lat <= mBigLat && lng >= mLittleLng && lng <= mBigLng;
    }
}
