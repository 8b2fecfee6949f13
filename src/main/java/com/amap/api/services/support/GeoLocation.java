/*
 * An immutable location value with plain getters. toString truncates rather than rounds: latitude
 * and longitude keep five decimals, accuracy keeps two, and level sits between them in the
 * comma-joined text.
 */
package com.amap.api.services.support;

public final class GeoLocation {
    public final double latitude;
    public final double longitude;
    public final int level;
    public final double accuracy;

    /**
     * Level is the first constructor argument but appears third in toString.
     */
    public GeoLocation(int level, double latitude, double longitude, double accuracy) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.level = level;
        this.accuracy = accuracy;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public final int getLevel() {
        return this.level;
    }

    public final double getAccuracy() {
        return this.accuracy;
    }

    @Override
    public final String toString() {
        // Truncation goes toward zero. Latitude 39.9087654 becomes 3990876 and then 39.90876,
        // longitude -116.123459 becomes -116.12345, and accuracy 12.349 becomes 12.34.
        return DelimitedJoiner.join(",", new Object[]{
                (int) (this.latitude * 100000.0D) * 1.0D / 100000.0D,
                (int) (this.longitude * 100000.0D) * 1.0D / 100000.0D,
                this.level,
                (int) (this.accuracy * 100.0D) * 1.0D / 100.0D});
    }

}
