/*
 * Gesture message that carries an angle change and reports type 3 and user data 1; the gesture
 * state is kept by GestureMapMessage.
 */
package com.autonavi.ae.gmap;

/**
 *
 * 悬停手势消息类 //hover gesture
 *
 */
public class HoverGestureMapMessage extends GestureMapMessage {
    public float mAngleDelta;
    
    public HoverGestureMapMessage(int state, float angleDelta){
        super(state);
        
        mAngleDelta = angleDelta;
    }
    
    @Override
    public int getMapUserData(){
        return 1;
    }
    
    @Override
    public int getType(){
        return 3;
    }
}
