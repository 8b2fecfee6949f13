/*
 * Rebuilds LatLngBounds from a Parcel by reading an int and then two LatLng values, in that order,
 * and creates typed arrays on request.
 */
package com.amap.api.services.a;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import com.cynetia.solution.map.utils.LatLng;
import com.cynetia.solution.map.utils.LatLngBounds;

public final class LatLngBoundsCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        int readInt = parcel.readInt();
        LatLng second = null;

        LatLng first = null;
        // If either read throws BadParcelableException, the trace is printed and any unread point
        // stays null, so bounds are still built, possibly with null corners.
        try {
            first = parcel.readParcelable(LatLngBounds.class.getClassLoader());
            second = parcel.readParcelable(LatLngBounds.class.getClassLoader());
        } catch (BadParcelableException e) {
            e.printStackTrace();
        }

        return new LatLngBounds(readInt, first, second);
    }

    @Override
    public Object[] newArray(int n) {
        return new LatLngBounds[n];
    }
}
