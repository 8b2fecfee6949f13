/*
 * Two boolean flags for a point, both false by default.
 */
package com.autonavi.jni.ae.data;

public class PointFeatures {
	public boolean mIsOverseas;
	public boolean mIsNeedEncrypted;
}
