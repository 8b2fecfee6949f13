package com.autonavi.ae.gmap;

/**
 *
 * 手势事件监听器 //gesture detector listener
 *
 */
public interface GestureDetectorListener {

    /**
     * 设置手势motion状态
     * set gesture motion state
     * @param engineID, 引擎id
     * @param motion
     */
    void setMotionState(int engineID, int motion);
    
    /**
     * setHiddenControlGestureType
     * @param gestureType
     * @param gestureSubType
     */
    void setHiddenControlGestureType(int engineID, int gestureType, int gestureSubType);
    /**
     * Takes two timestamps for hidden-control gestures.
     */
    void setHiddenControlGestureTime(long time, long secondTime);
    
    /**
     * isGestureMainwidget
     */
    boolean isGestureInMain();

    /**
     * 设置手势惯性
     * @param hasInertia
     */
    void setGestureHasInertia(boolean hasInertia);

    /**
     * 设置手势大类
     * @param engineID
     * @param gestureType
     */
	void setGestureType(int engineID, int gestureType, boolean fromMouse);

	/**
	 * 设置手势小类
	 * @param engineID
	 * @param gestureSubType
	 */
	void setGestureSubType(int engineID, int gestureSubType);

}
