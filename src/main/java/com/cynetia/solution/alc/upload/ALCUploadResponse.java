/*
 * Holds the upload result that ALCUploadHandler.parseJson builds and uploadLog reads through
 * errorCode and errorMessage; nativeCode is the inner code from the Data payload. The Parcel form
 * writes errorCode, errorMessage, errorDetail and data but not nativeCode, so a response rebuilt
 * from a Parcel always has nativeCode 0.
 */
package com.cynetia.solution.alc.upload;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.support.BaseResponseResult;

public class ALCUploadResponse extends BaseResponseResult<ALCUploadResult> implements Parcelable {

    private int nativeCode;

    /**
     * Set only here, and it has no setter; parseJson passes 0 for the first response shape.
     */
    public ALCUploadResponse(int code) {
        nativeCode = code;
    }

    public int getNativeCode() {
        return nativeCode;
    }

    @Override
    public String toString() {
        return "ALCUploadResponse{" +
                "errorCode=" + errorCode +
                ", errorMessage='" + errorMessage + '\'' +
                ", errorDetail='" + errorDetail + '\'' +
                ", data=" + data +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(errorCode);
        dest.writeString(errorMessage);
        dest.writeString(errorDetail);
        dest.writeParcelable(data, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * nativeCode is not read here, so it keeps its default of 0.
     */
    public ALCUploadResponse(Parcel in) {
        errorCode = in.readInt();
        errorMessage = in.readString();
        errorDetail = in.readString();
        data = in.readParcelable(ALCUploadResult.class.getClassLoader());
    }

    public static final Creator<ALCUploadResponse> CREATOR = new Creator<ALCUploadResponse>() {
        @Override
        public ALCUploadResponse createFromParcel(Parcel in) {
            return new ALCUploadResponse(in);
        }

        @Override
        public ALCUploadResponse[] newArray(int size) {
            return new ALCUploadResponse[size];
        }
    };
}
