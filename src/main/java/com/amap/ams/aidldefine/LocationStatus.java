/*
 * Holds eight location availability flags that travel over Binder as a Parcelable: app request and
 * permission, device cloud, setting, service and RTK, and data authorization and open. It also
 * holds a separate set of engine status fields, which the five-argument constructor fills.
 * writeToParcel and the Parcel constructor handle only the eight flags, in the same order, so a
 * copy read from a parcel has perceptionType, status, info, detail and extra at their defaults.
 */
package com.amap.ams.aidldefine;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.support.BuilderUtils;

public class LocationStatus implements Parcelable {
    public static final Creator<LocationStatus> CREATOR = new Creator() {
        public LocationStatus createFromParcel(Parcel in) {
            return new LocationStatus(in);
        }

        public LocationStatus[] newArray(int size) {
            return new LocationStatus[size];
        }
    };
    public int selfRequestLocation;
    public int selfPermission;
    public int deviceCloud;
    public int deviceSetting;
    public int deviceServiceAvailable;
    public int deviceRtkOpen;
    public int dataAppAuth;
    public int dataOpen;

    /**
     * A status event of the position engine (perception type, its status, info, detail and an
     * extra value), handed to in-process listeners only; it is not written to a parcel.
     */
    public int perceptionType;
    public int status;
    public String info;
    public String detail;
    public int extra;

    public LocationStatus() {
    }

    /**
     * Leaves all eight flags at 0, so parceling such an object carries only zeros and drops the
     * values given here.
     */
    public LocationStatus(int perceptionType, int status, String info, String detail, int extra) {
        this.perceptionType = perceptionType;
        this.status = status;
        this.info = info;
        this.detail = detail;
        this.extra = extra;
    }

    public LocationStatus(Parcel in) {
        // The read order mirrors writeToParcel. Reordering either side alone would shift every
        // later flag into the wrong field.
        this.selfRequestLocation = in.readInt();
        this.selfPermission = in.readInt();
        this.deviceCloud = in.readInt();
        this.deviceSetting = in.readInt();
        this.deviceServiceAvailable = in.readInt();
        this.deviceRtkOpen = in.readInt();
        this.dataAppAuth = in.readInt();
        this.dataOpen = in.readInt();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * BuilderUtils.appendValue is given the last field value and the closing brace to append. The result
     * has the form "LocationStatus{selfRequestLocation=0, ..., dataOpen=0}".
     */
    public String toString() {
        return BuilderUtils.appendValue(new StringBuilder("LocationStatus{selfRequestLocation=")
                .append(this.selfRequestLocation).append(", selfPermission=")
                .append(this.selfPermission).append(", deviceCloud=")
                .append(this.deviceCloud).append(", deviceSetting=")
                .append(this.deviceSetting).append(", deviceServiceAvailable=")
                .append(this.deviceServiceAvailable).append(", deviceRtkOpen=")
                .append(this.deviceRtkOpen).append(", dataAppAuth=")
                .append(this.dataAppAuth).append(", dataOpen="), this.dataOpen, '}');
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Writes exactly eight ints, which the Parcel constructor reads back in this order.
        dest.writeInt(this.selfRequestLocation);
        dest.writeInt(this.selfPermission);
        dest.writeInt(this.deviceCloud);
        dest.writeInt(this.deviceSetting);
        dest.writeInt(this.deviceServiceAvailable);
        dest.writeInt(this.deviceRtkOpen);
        dest.writeInt(this.dataAppAuth);
        dest.writeInt(this.dataOpen);
    }
}
