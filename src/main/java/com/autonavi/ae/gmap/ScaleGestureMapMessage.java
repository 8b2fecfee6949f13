/*
 * Holds one scale gesture's delta, pivot point and length under a gesture id, reports message type
 * 1, and returns the length truncated to an int as its map user data.
 */
package com.autonavi.ae.gmap;

public class ScaleGestureMapMessage extends GestureMapMessage {
	
	public float mScaleDelta;
	public float mLength;
	public float mPivotX;
	public float mPivotY;


	public ScaleGestureMapMessage(int gestureID, float scaleDelta, float pivotX, float pivotY, float length) {
		super(gestureID);
		mScaleDelta = scaleDelta;
		mPivotX = pivotX;
		mPivotY = pivotY;
		mLength = length;
	}

	@Override
	public int getType() {
		return 1;
	}

	/**
	 * Truncation drops the fraction, so a length of 12.9 is returned as 12.
	 */
	@Override
    public int getMapUserData() {
        return (int)this.mLength;
    }

}
