package com.autonavi.map.slide;

import unnamed.SizeChangeListener2;

/**
 * 根视图触摸事件监听
 */
public interface SlideEventService$IRootViewTouchEvent {

    /**
     * 添加尺寸变化监听
     * @param listenerInTouch 监听listener
     */
    void addListener(SizeChangeListener2 listenerInTouch);

    /**
     * 移除尺寸变化监听
     */
    void removeListener();
}
