package com.autonavi.jni.ae.route.model;

import com.autonavi.jni.ae.nativeregister.RouteRegister;

/**
 * 施工区域：记录封路原因，如"举行元宵灯会，封闭长沙路和坡子街交叉口至五一广场路段，时间将持续到3月9日"
 *
 */
public class RoadClosedArea {
    /**
     * A negative distance means the area lies at the route start, so do not treat it as an error.
     */
    public int distance;      //Description : 距起点的距离(<0为在起点)
    public int eventType;     //Details     : 实况事件类型：（1）施工作业；（2）交通管制；（3）交通事故
    public long startTime;      //Description : 实况事件开始时间
    public long endTime;        //Description : 实况事件结束时间
    public String desc;         //Description : 实况事件描述
    public String title;        //Description : 实况事件title
    public float lon;           //Details     : 施工区域中心点 Longitude
    public float lat;           //Details     : 施工区域中心点 Latitude
    /**
     * The 3D position is kept apart from the flat center lon/lat and can differ from it.
     */
    public float lon3D;          //Description : 经度
    public float lat3D;          //Description : 纬度
    public float z3D;            //Description : z

    static {
        try {
            // Loading RouteRegister runs its static initializer before any instance exists; a
            // missing class is only printed, so later native access may fail.
            Class.forName(RouteRegister.class.getName());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
}
