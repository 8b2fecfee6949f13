/*
 * One traffic stretch from a start link index to an end link index, each end with integer
 * longitude, latitude and height, plus length, travel time, status, speed, direction, ratio and
 * credibility.
 */
package com.autonavi.jni.ae.route.model;

import com.autonavi.jni.ae.nativeregister.RouteRegister;

/**
 * 光流
 */
public class TrafficItem {
    public int startIndex;      //起点link索引
    public int startLon;        //起点lon，取值为‘度※85 520’
    public int startLat;        //起点lat，取值为‘度※85 520’
    /**
     * startZ and endZ count 5 cm steps, so a value of 40 means 2 m.
     */
    public int startZ;          //起点hei，单位5cm
    public int endIndex;        //终点link索引
    public int endLon;          //终点lon，取值为‘度※85 520’
    public int endLat;          //终点lat，取值为‘度※85 520’
    public int endZ;            //终点hei，单位5cm
    public int length;          //长度
    public int traveltime;      //通行时长（秒）
    public int status;          //状态
    public int speed;           //速度（km/h）
    public int reverse;         //是否为非正向路段
    public int ratio;           //占有率：去掉放大100倍
    public int credibility;     //可信度：0无率传信;1-100可信度

    static {
        try {
            Class.forName(RouteRegister.class.getName());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
}
