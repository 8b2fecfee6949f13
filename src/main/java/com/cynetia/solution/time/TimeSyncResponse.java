/*
 * Carries a time-sync response's error code, message, detail and BaseResult payload, and lets it
 * pass through an Android Parcel.
 */
package com.cynetia.solution.time;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.support.BaseResponseResult;
import com.cynetia.solution.network.request.BaseResult;

/**
 * description：校时响应
 */
public class TimeSyncResponse extends BaseResponseResult<BaseResult> implements Parcelable {

    /**
     * Reads the fields in the same order writeToParcel writes them; a change on one side must be
     * made on the other.
     */
    public TimeSyncResponse(Parcel in) {
        errorCode = in.readInt();
        errorMessage = in.readString();
        errorDetail = in.readString();
        // BaseResult's class loader is used to create the nested parcelable payload.
        data = in.readParcelable(BaseResult.class.getClassLoader());
    }

    /**
     * Leaves every field at the inherited default, for filling in directly.
     */
    public TimeSyncResponse() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(errorCode);
        dest.writeString(errorMessage);
        dest.writeString(errorDetail);
        dest.writeParcelable(data, flags);
    }

    /**
     * The Android framework finds CREATOR by reflection when it rebuilds the object, hence the
     * unused warning is suppressed.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<TimeSyncResponse> CREATOR =
        new Parcelable.Creator<TimeSyncResponse>() {
            @Override
            public TimeSyncResponse createFromParcel(Parcel in) {
                return new TimeSyncResponse(in);
            }

            @Override
            public TimeSyncResponse[] newArray(int size) {
                return new TimeSyncResponse[size];
            }
        };
}
