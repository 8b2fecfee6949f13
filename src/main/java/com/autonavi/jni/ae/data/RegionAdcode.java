/*
 * Pairs an adcode with a region code, both zero by default.
 */
package com.autonavi.jni.ae.data;

public class RegionAdcode {
	public int mAdcode;
	public int mRegionCode;
}
