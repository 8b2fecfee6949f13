/*
 * Plain data holder for parking and indoor details: parkingInfoList holds LocParkingInfo entries,
 * and each of those nests its own exit array.
 */
package com.autonavi.jni.ae.pos;

public class LocNetworkPoiInfo {
    public short parkingAcc;
    /**
     * parkingNum is stored separately from parkingInfoList; nothing here keeps the count and the
     * array length in step.
     */
    public short parkingNum;
    public LocParkingInfo[] parkingInfoList;
    public String indoorPoiId;
    public String indoorFloor;
    public String semantic;
    public long ticktime;
}
