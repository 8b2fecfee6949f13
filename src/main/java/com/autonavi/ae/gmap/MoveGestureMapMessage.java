/*
 * Gesture message that carries a touch displacement in x and y and reports type 0 and user data 0,
 * on top of the state stored by the base class.
 */
package com.autonavi.ae.gmap;

/**
 *
 * 移动手势消息类 move gesture
 *
 */
public class MoveGestureMapMessage extends GestureMapMessage {
    public float mTouchDeltaX;
    public float mTouchDeltaY;
    
    public MoveGestureMapMessage(int state, float touchDeltaX,
            float touchDeltaY){
        super(state);
        
        mTouchDeltaX = touchDeltaX;
        mTouchDeltaY = touchDeltaY;
    }
    
    @Override
    public int getMapUserData(){
        return 0;
    }

    @Override
    public int getType(){
        return 0;
    }
}
