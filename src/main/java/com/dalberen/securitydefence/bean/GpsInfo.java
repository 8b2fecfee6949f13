/*
 * Snapshot of an Android Location taken at construction, paired with a caller-supplied report
 * timestamp, and passed to the service's putGPSData. Speed, coordinates, altitude, horizontal
 * accuracy and bearing are copied from the Location once. There are no setters, so values never
 * change after construction. The source type is fixed at 1, which the field comment marks as GPS.
 */
package com.dalberen.securitydefence.bean;

import android.location.Location;

import java.io.Serializable;

/**
 * GPS信息bean
 */
public class GpsInfo implements Serializable {
    /**
     * 该几何点的时间戳
     */
    private long timeStamp;
    /**
     * 速度 m/s
     */
    private float speed;
    /**
     * 该几何点的源类型 1=GPS
     */
    private int sourceType;
    /**
     * 经度 degrees
     */
    private double lon;
    /**
     * 纬度 degrees
     */
    private double lat;
    /**
     * 海拔高度 m
     */
    private double alt;
    /**
     * 定位精度：水平精确度，相对于给定的经纬度，真实位置所在的半径范围 m
     */
    private float accuracy;
    /**
     * 表示device要移动的方向
     */
    private final float bear;

    public GpsInfo(Location location, long reportTimeStamp) {
        // The caller's report timestamp is stored instead of the Location's own time, so two
        // reports of the same fix can carry different timestamps.
        this.timeStamp = reportTimeStamp;
        this.speed = location.getSpeed();// m/s
        this.sourceType = 1;//SourceType gps -> 1
        this.lon = location.getLongitude();
        this.lat = location.getLatitude();
        this.alt = location.getAltitude();
        // the horizontal accuracy of this location in meters.
        this.accuracy = location.getAccuracy();
        this.bear = location.getBearing();
    }

    public int getSourceType() {
        return sourceType;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public float getSpeed() {
        return this.speed;
    }

    public double getLon() {
        return lon;
    }

    public double getLat() {
        return lat;
    }

    public double getAlt() {
        return alt;
    }

    /**
     * The float field is widened to double on return, e.g. 3.5f comes back as 3.5.
     */
    public double getAccuracy() {
        return accuracy;
    }

    public float getBear() {
        return bear;
    }
}
