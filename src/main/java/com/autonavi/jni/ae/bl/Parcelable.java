/*
 * Two-way Parcel serialization contract, each direction returning a success flag.
 */
package com.autonavi.jni.ae.bl;

public interface Parcelable {
	public boolean readFromParcel(Parcel parcel);
	public boolean writeToParcel(Parcel parcel);
}
