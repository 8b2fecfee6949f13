/*
 * Gesture message that carries an angle change around an integer pivot point and reports type 2
 * and user data 0; the gesture state is kept by GestureMapMessage.
 */
package com.autonavi.ae.gmap;

/**
 *
 * 旋转手势消息类 //rotate gesture message
 *
 */
public class RotateGestureMapMessage extends GestureMapMessage {
    public float mAngleDelta;
    public int mPivotX;
    public int mPivotY;
    
    public RotateGestureMapMessage(int state, float angleDelta, int pivotX,
            int pivotY){
        super(state);
        
        mAngleDelta = angleDelta;
        mPivotX = pivotX;
        mPivotY = pivotY;
    }
    
    @Override
    public int getMapUserData(){
        return 0; 
    }
    
    @Override
    public int getType(){
        return 2;
    }
}
