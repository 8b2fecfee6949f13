package com.amap.location.type.location;

import com.amap.location.sdkh.base.type.location.AmapLocation;

/**
 * A location as the location service hands it to the app.
 */
public class Location extends AmapLocation {

    public Location() {
    }

    public Location(String provider, int type, int subType) {
        super(provider, type, subType);
    }

    /**
     * Copies the base fields and the optional attributes.
     */
    public Location(AmapLocation location) {
        super(location);
    }

    public int getIod() {
        return iod;
    }

    public void setIodConfidence(int iodConfidence) {
        this.iodConfidence = iodConfidence;
    }

    /**
     * Wall-clock time of the fix, in milliseconds.
     */
    public long getTime() {
        return getLocationUtcTime();
    }
}
