/*
 * Parcelable creator that rebuilds a LatLng from two doubles read in order, latitude then
 * longitude, and makes typed arrays for unparceling.
 */
package com.amap.api.services.support;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynetia.solution.map.utils.LatLng;

public final class LatLngCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        double latitude = parcel.readDouble();
        double longitude = parcel.readDouble();
        return new LatLng(longitude, latitude, true);
    }

    @Override
    public final Object[] newArray(int i) {
        return new LatLng[i];
    }
}
