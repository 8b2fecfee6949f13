/*
 * Plain holder of screen size, scale, DPI and multisampling values, plus an optional EGL attribute
 * list that defaults to null.
 */
package com.autonavi.jni.ae.gmap.glinterface;

public class GLDeviceAttribute {
	public float mContextScale;
	public int mSamples;
	public float mScreenScale;
	public int mScreenWidth;
	public int mScreenHeight;
	public float mDpi;
	public float mDpiScale;
	
	public int[] mEglAttributeList = null;
	public boolean mIsRecordeable; //是否可录制
	public boolean mIsNeedAntialias; //是否需要抗锯齿
}
