package com.autonavi.map.slide;

/**
 * 事件回调
 */
public interface SlideEventService$Callback {
    /**
     * 回调函数
     * @param msg 回调信息
     */
    void callback(String msg);
}
