package com.cynetia.solution.push.exchange;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The message an exchange upload carries: its id, type and content.
 */
public class SCTXApushExChangeMessageUploadParams implements Parcelable {

    public String messageId;
    public int messageType;
    public String content;

    public SCTXApushExChangeMessageUploadParams() {
    }

    protected SCTXApushExChangeMessageUploadParams(Parcel in) {
        messageId = in.readString();
        messageType = in.readInt();
        content = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(messageId);
        dest.writeInt(messageType);
        dest.writeString(content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SCTXApushExChangeMessageUploadParams> CREATOR =
            new Creator<SCTXApushExChangeMessageUploadParams>() {
                @Override
                public SCTXApushExChangeMessageUploadParams createFromParcel(Parcel source) {
                    return new SCTXApushExChangeMessageUploadParams(source);
                }

                @Override
                public SCTXApushExChangeMessageUploadParams[] newArray(int size) {
                    return new SCTXApushExChangeMessageUploadParams[size];
                }
            };
}
