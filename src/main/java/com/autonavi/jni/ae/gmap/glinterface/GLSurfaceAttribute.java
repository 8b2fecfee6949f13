/*
 * Plain holder of surface size and creation flags, where display ID and initial color both default
 * to -1.
 */
package com.autonavi.jni.ae.gmap.glinterface;

public class GLSurfaceAttribute {
	public int mSurfaceWidth;
	public int mSurfaceHeight;
	public boolean mIsBackSurface = false;
	public boolean mIsNeedInitDraw = true;
	public boolean mIsOnlyCreatePBSurface = false;
	public int mDisplayId = -1;
	public int mInitColor = -1;
}
