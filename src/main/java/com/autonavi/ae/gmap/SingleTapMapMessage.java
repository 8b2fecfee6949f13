/*
 * Holds a single tap's scale delta and pivot point under a gesture type, reports message type 5
 * and always returns 0 as map user data.
 */
package com.autonavi.ae.gmap;

public class SingleTapMapMessage extends GestureMapMessage {
	public float mScaleDelta;
	public float mPivotX;
	public float mPivotY;


	public SingleTapMapMessage(int gestureType, float scaleDelta, float pivotX, float pivotY) {
		super(gestureType);
		mScaleDelta = scaleDelta;
		mPivotX = pivotX;
		mPivotY = pivotY;
	}

	@Override
	public int getType() {
		return 5;
	}

	@Override
	public int getMapUserData() {
	    return 0;
	}

}
