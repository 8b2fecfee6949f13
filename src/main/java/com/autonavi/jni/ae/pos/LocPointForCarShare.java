/*
 * Serializable location sample bundling tick and UTC times, source codes, a LocPointDouble
 * position and float accuracy, speed, course and confidence, plus an extra network string. It is
 * built in one step through the all-field constructor.
 */
package com.autonavi.jni.ae.pos;

import java.io.Serializable;

public class LocPointForCarShare implements Serializable{

    public long tickTime;
    public long utcTime;
    public int sourceType;
    public int subSourceType;
    /**
     * Holds a reference to a LocPointDouble; it can be null if the caller passes null.
     */
    public LocPointDouble pos;
    public float posAcc;
    public float speed;
    public float course;
    public float confidence;
    public String networkExtInfo;

    /**
     * Stores each argument as given; pos is kept by reference, so later changes to that
     * LocPointDouble show through this object too.
     */
    public LocPointForCarShare(long tickTime, long utcTime, int sourceType, int subSourceType, LocPointDouble pos, float posAcc, float speed, float course, float confidence, String networkExtInfo) {
        this.tickTime = tickTime;
        this.utcTime = utcTime;
        this.sourceType = sourceType;
        this.subSourceType = subSourceType;
        this.pos = pos;
        this.posAcc = posAcc;
        this.speed = speed;
        this.course = course;
        this.confidence = confidence;
        this.networkExtInfo = networkExtInfo;
    }
}
