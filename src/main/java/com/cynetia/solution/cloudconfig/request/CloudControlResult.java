package com.cynetia.solution.cloudconfig.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The decrypted cloud configuration text of a cloud-control response.
 */
public class CloudControlResult implements Parcelable {

    public final String configData;

    public CloudControlResult(String configData) {
        this.configData = configData;
    }

    public static final Creator<CloudControlResult> CREATOR = new Creator<CloudControlResult>() {
        @Override
        public CloudControlResult createFromParcel(Parcel in) {
            return new CloudControlResult(in.readString());
        }

        @Override
        public CloudControlResult[] newArray(int size) {
            return new CloudControlResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(configData);
    }

    @Override
    public String toString() {
        return "CloudControlResult{" + configData + "}";
    }
}
