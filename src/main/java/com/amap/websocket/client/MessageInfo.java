/*
 * Carries an int code and three strings between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel must use the same field order: code, tag, body, extra.
 */
package com.amap.websocket.client;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageInfo implements Parcelable {
    public MessageInfo(){}
    public int code;
    public String tag;
    public String body;
    public String extra;

    /**
     * Reading out of writeToParcel's order would shift every later field; for example, tag would
     * receive the text written for body.
     */
    public MessageInfo(Parcel parcel){
        code = parcel.readInt();
        tag = parcel.readString();
        body = parcel.readString();
        extra = parcel.readString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(code);
        parcel.writeString(tag);
        parcel.writeString(body);
        parcel.writeString(extra);
    }

    /**
     * Android's unparcelling code finds this public static CREATOR field by name and uses it to
     * rebuild instances.
     */
    public static final Creator<MessageInfo> CREATOR = new Creator<MessageInfo>() {
        @Override
        public final MessageInfo createFromParcel(Parcel parcel) {
            return new MessageInfo(parcel);
        }

        @Override
        public final MessageInfo[] newArray(int i) {
            return new MessageInfo[i];
        }
    };
}
