/*
 * Carries a result name and an optional extra string between Android components as a Parcelable.
 * The Parcel constructor reads the fields in the same order that writeToParcel writes them, and
 * CREATOR rebuilds instances from a Parcel.
 */
package com.cynetia.solution.network.request;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseResult implements Parcelable {
    public final String name;
    public String extra;

    public BaseResult(String name) {
        this.name = name;
    }

    public BaseResult(Parcel in) {
        name = in.readString();
        extra = in.readString();
    }

    public final int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor: name first, then extra.
     */
    public final void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeString(extra);
    }

    public static final Creator<BaseResult> CREATOR = new Creator<BaseResult>() {
        public final BaseResult createFromParcel(Parcel in) {
            return new BaseResult(in);
        }

        public final BaseResult[] newArray(int size) {
            return new BaseResult[size];
        }
    };
}
