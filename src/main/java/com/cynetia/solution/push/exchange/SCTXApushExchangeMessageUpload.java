/*
 * Wraps one SCTXApushExChangeMessageUploadParams and moves it across Parcels as a nested
 * Parcelable.
 */
package com.cynetia.solution.push.exchange;

import android.os.Parcel;
import android.os.Parcelable;

public class SCTXApushExchangeMessageUpload implements Cloneable, Parcelable {
    /**
     * Final, so it stays fixed once the Parcel constructor assigns it.
     */
    public final SCTXApushExChangeMessageUploadParams params;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Passes the flags through to the nested object.
        dest.writeParcelable(params, flags);
    }

    public static final Creator<SCTXApushExchangeMessageUpload> CREATOR = new Creator<SCTXApushExchangeMessageUpload>() {
        @Override
        public SCTXApushExchangeMessageUpload createFromParcel(Parcel source) {
            return new SCTXApushExchangeMessageUpload(source);
        }

        @Override
        public SCTXApushExchangeMessageUpload[] newArray(int size) {
            return new SCTXApushExchangeMessageUpload[size];
        }
    };

    public SCTXApushExchangeMessageUpload(Parcel in) {
        // Uses the params class's loader so readParcelable can find its CREATOR. This call must
        // mirror writeParcelable in writeToParcel.
        params = in.readParcelable(SCTXApushExChangeMessageUploadParams.class.getClassLoader());
    }
}
