package com.autonavi.jni.ae.pos;

import java.io.Serializable;

/**
 * Serializable history sample holding a map point, course, speed, tick time, integer flag and
 * free-text info.
 */
public class LocHistoryPoint implements Serializable {
    public float course;
    public int flag;
    public String pointInfo;
    public LocMapPoint pos;
    public float speed;
    public long tickTime;

    /**
     * Parameter order is pos, course, speed, tickTime, flag, pointInfo. pos is kept by reference,
     * so later changes to the passed LocMapPoint show here.
     */
    public LocHistoryPoint(LocMapPoint pos, float course, float speed, long tickTime, int flag, String pointInfo) {
        this.pos = pos;
        this.course = course;
        this.speed = speed;
        this.tickTime = tickTime;
        this.flag = flag;
        this.pointInfo = pointInfo;
    }
}
