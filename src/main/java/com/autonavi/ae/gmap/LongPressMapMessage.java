/*
 * Long-press message that carries a scale delta and a float pivot point and reports type 6 and
 * user data 0; its state is held by GestureMapMessage.
 */
package com.autonavi.ae.gmap;

/**
 *
 * 长按消息类 
 *
 */
public class LongPressMapMessage extends GestureMapMessage {
    public float mScaleDelta;
    public float mPivotX;
    public float mPivotY;
    
    public LongPressMapMessage(int state, float scaleDelta, float pivotX,
            float pivotY){
        super(state);
        
        mScaleDelta = scaleDelta;
        mPivotX = pivotX;
        mPivotY = pivotY;
    }
    
    @Override
    public int getMapUserData(){
        return 0;
    }
    
    @Override
    public int getType(){
        return 6;
    }
}
