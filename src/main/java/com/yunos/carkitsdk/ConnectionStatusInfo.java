/*
 * Carries one device's connection state across process boundaries as an Android Parcel. The state
 * is a name, a status code, a timestamp, and connected and auto-reconnect flags. Values are read
 * back by position, so writeToParcel and the Parcel constructor must keep the same order: string,
 * int, long, int, int.
 */
package com.yunos.carkitsdk;

import android.os.Parcel;
import android.os.Parcelable;

public class ConnectionStatusInfo implements Parcelable {
	public final String deviceName;
	
	public final int status;
	
	public final long timestamp;
	
	public final boolean connected;
	
	public final boolean autoReconnect;

	public ConnectionStatusInfo(String deviceName, int status, boolean connected, boolean autoReconnect) {
		this.deviceName = deviceName;
		this.status = status;
		// This constructor takes no timestamp and the field is final, so only an instance rebuilt
		// from a Parcel can carry a nonzero one.
		this.timestamp = 0;
		this.connected = connected;
		this.autoReconnect = autoReconnect;
	}

	@Override
	public final int describeContents() {
		return 0;
	}

	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		dest.writeString(deviceName);
		dest.writeInt(status);
		dest.writeLong(timestamp);
		// Booleans travel as 1 or 0, and the reader treats any value above 0 as true.
		dest.writeInt(connected ? 1 : 0);
		dest.writeInt(autoReconnect ? 1 : 0);
	}

	public static final Parcelable.Creator<ConnectionStatusInfo> CREATOR = new Parcelable.Creator() {
		@Override
		public final ConnectionStatusInfo createFromParcel(Parcel source) {
			return new ConnectionStatusInfo(source);
		}

		@Override
		public final ConnectionStatusInfo[] newArray(int size) {
			return new ConnectionStatusInfo[size];
		}
	};

	public ConnectionStatusInfo(Parcel in) {
		deviceName = in.readString();
		status = in.readInt();
		timestamp = in.readLong();
		connected = in.readInt() > 0;
		autoReconnect = in.readInt() > 0;
	}
}
