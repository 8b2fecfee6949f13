/*
 * One parking entry with integer coordinates, an int type code and a nested array of
 * LocParkingExitInfo exits.
 */
package com.autonavi.jni.ae.pos;

public class LocParkingInfo {
    public String poiId;
    // 车位定位点
    public int lon;
    public int lat;
    public short acc;
    public int type;  // ParkingType
    /**
     * exitNum is held apart from exitInfoList; no code in this class ties it to the array length.
     */
    public short exitNum;
    public LocParkingExitInfo[] exitInfoList;
}
