/*
 * Holds the parking thresholds as mutable statics. The defaults below are overwritten from cloud
 * config when the recognizer starts, and garage and lane matching read them.
 */
package com.amap.location.sdk.parking;

public class ParkConfig {

    /**
     * 落地停车-默认参数
     */
    public static long maxInTime = 3 * 24 * 60 * 60; // 最大停车时间，3天，单位秒
    public static long maxOutTime = 10; // 最大寻车时间，单位秒
    public static int maxParkDis = 2000; // 最大停车点距离，单位米
    public static int maxLaneDis = 500; // 最大车道离线距离，单位米
    public static boolean parkWithPoiId = false; // 是否要求停车点id非空
    public static boolean laneWithPoiId = false; // 是否要求车道点id非空
    public static int accThreshold = 16; // InParkAcc 下限
    public static long sendParkTime = 10; // 寻车后上报偏航的时间窗口，单位秒
}
