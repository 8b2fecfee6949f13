package com.autonavi.jni.ae.route.model;

import com.autonavi.jni.ae.nativeregister.RouteRegister;

/**
 * 灾害天气路段信息
 */
public class WeatherSegment {
    public long startAdcode;          //起始位置adcode
    public long endAdcode;            //结束位置adcode
    public int conditionCode;       //天气编码，标识一个具体的天气,城市天气调用天气编码所方代表的天气
    public short alertType;           //预警类型
    public short alertLevel;          //预警等级
    /**
     * Segment and link start/end pairs bound the affected stretch of route.
     */
    public int startSegmentIndex;            //灾害天气开始segment索引
    public int endSegmentIndex;              //灾害天气结束segment索引
    public int startLinkIndex;        //灾害天气开始linkIndex索引
    public int endLinkIndex;          //灾害天气结束linkIndex索引
    /**
     * 1, 2 and 3 pick which other fields apply.
     */
    public int type;                  //类型  type=1  生活指数天气     type=2  预警天气 type=3  穿越天气

    static {
        try {
            Class.forName(RouteRegister.class.getName());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
}
