/*
 * Holds push-token registration fields and carries them across Android Parcels, so writeToParcel
 * and the Parcel constructor must keep the same field order.
 */
package com.cynetia.solution.push;

import android.os.Parcel;
import android.os.Parcelable;

public class SCTXApushTokenParams implements Cloneable, Parcelable {
    public String platform = "Android";
    public String token;
    public String appKey;
    public int channel;
    public String account;
    public String alias;

    public SCTXApushTokenParams() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order appKey, account, platform, channel, token must match the reads in the Parcel
        // constructor, or values land in the wrong fields.
        dest.writeString(appKey);
        dest.writeString(account);
        dest.writeString(platform);
        dest.writeInt(channel);
        dest.writeString(token);
    }

    /**
     * Android uses this to rebuild instances through the Parcel constructor.
     */
    public static final Creator<SCTXApushTokenParams> CREATOR = new Creator<SCTXApushTokenParams>() {
        @Override
        public SCTXApushTokenParams createFromParcel(Parcel source) { return new SCTXApushTokenParams(source); }

        @Override
        public SCTXApushTokenParams[] newArray(int size) { return new SCTXApushTokenParams[size]; }
    };

    public SCTXApushTokenParams(Parcel in) {
        this.appKey = in.readString();
        this.account = in.readString();
        // Overwrites the "Android" default with whatever was written, even null.
        this.platform = in.readString();
        this.channel = in.readInt();
        this.token = in.readString();
    }
}
