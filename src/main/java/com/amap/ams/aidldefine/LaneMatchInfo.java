/*
 * Carries one lane-matching sample across a Binder boundary as a Parcelable: raw match bytes, UTC
 * and tick times, altitude, speed, bearing, accuracy, source type and subtype, and a debug text.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, and CREATOR
 * rebuilds instances through that constructor.
 */
package com.amap.ams.aidldefine;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class LaneMatchInfo implements Parcelable {
    public static final Creator<LaneMatchInfo> CREATOR = new Creator() {
        public LaneMatchInfo createFromParcel(Parcel in) {
            return new LaneMatchInfo(in);
        }

        public LaneMatchInfo[] newArray(int size) {
            return new LaneMatchInfo[size];
        }
    };
    public byte[] laneMatchData;
    public long updateUtcTime = 0L;
    public long tickTime = 0L;
    public double altitude = 0.0D;
    public float speed = 0.0F;
    public float bearing = 0.0F;
    public float accuracy = 0.0F;
    public int sourceType = 0;
    public int sourceSubType = 0;
    public String debugInfo = "";

    public LaneMatchInfo() {
    }

    public String toString() {
        // Arrays.toString prints each byte, or "null" when laneMatchData is unset.
        return "LaneMatchInfo{" + "laneMatchData=" + Arrays.toString(this.laneMatchData) + ", updateUtcTime=" + this.updateUtcTime + ", tickTime=" + this.tickTime + ", altitude=" + this.altitude + ", speed=" + this.speed + ", bearing=" + this.bearing + ", accuracy=" + this.accuracy + ", sourceType=" + this.sourceType + ", sourceSubType=" + this.sourceSubType + ", debugInfo=" + this.debugInfo + "}";
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor exactly, so a new field has to be
        // added at the same position in both. writeByteArray records the array length, and for
        // null it writes -1, which createByteArray turns back into null.
        dest.writeByteArray(this.laneMatchData);
        dest.writeLong(this.updateUtcTime);
        dest.writeLong(this.tickTime);
        dest.writeDouble(this.altitude);
        dest.writeFloat(this.speed);
        dest.writeFloat(this.bearing);
        dest.writeFloat(this.accuracy);
        dest.writeInt(this.sourceType);
        dest.writeInt(this.sourceSubType);
        dest.writeString(this.debugInfo);
    }

    public LaneMatchInfo(Parcel in) {
        this.laneMatchData = in.createByteArray();
        this.updateUtcTime = in.readLong();
        this.tickTime = in.readLong();
        this.altitude = in.readDouble();
        this.speed = in.readFloat();
        this.bearing = in.readFloat();
        this.accuracy = in.readFloat();
        this.sourceType = in.readInt();
        this.sourceSubType = in.readInt();
        this.debugInfo = in.readString();
    }
}
