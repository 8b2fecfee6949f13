/*
 * Region record with a code, a name and two spelling forms, serialized in a fixed order: the code,
 * then for each string its length and the string only if non-empty. Both directions reset the
 * parcel first and always return true.
 */
package com.autonavi.jni.ae.data;

import com.autonavi.jni.ae.bl.Parcel;
import com.autonavi.jni.ae.bl.Parcelable;

public class RegionInfo implements Parcelable {
	
	public RegionInfo(){}
	
	public RegionInfo(int regionCode, String name, String quanpin, String jianpin) {
		mRegionCode = regionCode;
		mName = name;
		mQuanPin = quanpin;
		mJianpin = jianpin;
	}
	
	public boolean readFromParcel(Parcel parcel) {
		parcel.reset();
		mRegionCode = parcel.readInt();
		
		int nameLen = parcel.readInt();
		// A zero length skips the read and leaves the field as it was, so a new instance keeps
		// null there.
		if (nameLen > 0) {
			mName = parcel.readString();
		}
		
		int quanpinLen = parcel.readInt();
		if (quanpinLen > 0) {
			mQuanPin = parcel.readString();
		}
		
		int jianpinLen = parcel.readInt();
		if (jianpinLen > 0) {
			mJianpin = parcel.readString();
		} 
		
		return true;
	}
	
	public boolean writeToParcel(Parcel parcel) {
		parcel.reset();
		parcel.writeInt(mRegionCode);
		
		// All three strings must be non-null. An empty name writes only 0.
		parcel.writeInt(mName.length());
		if (mName.length() > 0) {
			parcel.writeString(mName);
		}
		
		parcel.writeInt(mQuanPin.length());
		if (mQuanPin.length() > 0) {
			parcel.writeString(mQuanPin);
		}
		
		parcel.writeInt(mJianpin.length());
		if (mJianpin.length() > 0) {
			parcel.writeString(mJianpin);
		}
		
		return true;
	}
	
	public int mRegionCode;
	public String mName;
	public String mQuanPin;
	public String mJianpin;
}
