/*
 * Carries the error code, message, detail and BaseResult data filled in by
 * LogBackHandler.parseJson, and makes them Parcelable.
 */
package com.cynetia.solution.alc.logback;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.support.BaseResponseResult;
import com.cynetia.solution.network.request.BaseResult;

public class LogBackResponse extends BaseResponseResult<BaseResult> implements Parcelable {

    public LogBackResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order must match the read order in the Parcel constructor below; swapping two
        // fields would misread every value after them.
        parcel.writeInt(super.errorCode);
        parcel.writeString(super.errorMessage);
        parcel.writeString(super.errorDetail);
        parcel.writeParcelable(super.data, i);
    }

    public LogBackResponse(Parcel parcel) {
        super.errorCode = parcel.readInt();
        super.errorMessage = parcel.readString();
        super.errorDetail = parcel.readString();
        // BaseResult's class loader is passed so the nested parcelable's class can be resolved
        // when unparcelling.
        super.data = parcel.readParcelable(BaseResult.class.getClassLoader());
    }

    /**
     * Static creator through which the Parcel framework rebuilds instances using the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<LogBackResponse> CREATOR = new Creator<LogBackResponse>() {

        public LogBackResponse createFromParcel(Parcel parcel) {
            return new LogBackResponse(parcel);
        }

        public LogBackResponse[] newArray(int i) {
            return new LogBackResponse[i];
        }
    };
}
