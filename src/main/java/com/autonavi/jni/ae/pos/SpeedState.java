package com.autonavi.jni.ae.pos;

/**
 * 基于往返算法和轨迹状态的速度分档信息
 * 与C++ 中速度分档的枚举意义一致
 */
public interface SpeedState {
    /**停止*/
    int ESTOP_PAUSE = 0;
    /**排队等待*/
    int ESTOP_NULL = 1;
    /**停车/缓行等待*/
    int ESTOP_SLOW_WAIT = 2;
    /**缓行*/
    int EMOVE_SLOW = 3;
    /**正常移动*/
    int EMOVE_NORMAL = 4;
    /**异常移动*/
    int EMOVE_ABNORMAL = 5;
    /**步行*/
    int EMOVE_WALKING = 6;
    /**跑步*/
    int EMOVE_RUNNING = 7;
    /**传感器异常(车辆速度异常 + 座舱不一致 导致的传感器异常)*/
    int ESENSOR_ERROR = 8;
    /**沙盒版本不支持处理*/
    int EARS_NO_USE = 0xa0;
    /**没有进行穿梭模式识别，默认返回 正常移动*/
    int ENO_DEFINE = 0xb0;
}
