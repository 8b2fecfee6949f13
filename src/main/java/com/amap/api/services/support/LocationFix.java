/*
 * Immutable location result holding coordinates, count, flag, accuracy and type; all are set once
 * in the constructor and read through the getters.
 */
package com.amap.api.services.support;

public final class LocationFix {
    public final double latitude;
    public final double longitude;
    public final int count;
    public final byte flag;
    public final double accuracy;
    public final int type;

    public LocationFix(double latitude, double longitude, int count, byte flag, double accuracy, int type) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.count = count;
        this.flag = flag;
        this.accuracy = accuracy;
        this.type = type;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public final int getCount() {
        return this.count;
    }

    public final byte getFlag() {
        return this.flag;
    }

    public final double getAccuracy() {
        return this.accuracy;
    }

    public final int getType() {
        return this.type;
    }

    /**
     * Truncates the coordinates toward zero to five decimals and the accuracy to two, then joins
     * all six values with commas in field order. Example: latitude 39.1234567 becomes 39.12345,
     * -39.1234567 becomes -39.12345, and accuracy 12.3456 becomes 12.34, because the values are
     * truncated, not rounded.
     */
    @Override
    public final String toString() {
        Object[] objArr = new Object[6];
        objArr[0] = Double.valueOf((((int) (this.latitude * 100000.0d)) * 1.0d) / 100000.0d);
        objArr[1] = Double.valueOf((((int) (this.longitude * 100000.0d)) * 1.0d) / 100000.0d);
        objArr[2] = Integer.valueOf(this.count);
        objArr[3] = Byte.valueOf(this.flag);
        objArr[4] = Double.valueOf((((int) (this.accuracy * 100.0d)) * 1.0d) / 100.0d);
        objArr[5] = Integer.valueOf(this.type);
        return DelimitedJoiner.join(",", objArr);
    }
}
