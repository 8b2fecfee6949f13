package com.autonavi.ae.gmap;

/**
 *
 * 手势相关消息类 //class of gesture message
 *
 */
public abstract class GestureMapMessage extends MapMessage {
    private int state_;
    
    public GestureMapMessage(int state){
        state_ = state;
    }
    
    /**
     * 获取手势状态，按下，移动，抬起 //get gesture state, down, move, up
     */
    public int getMapGestureState(){
        return state_;
    }
}
