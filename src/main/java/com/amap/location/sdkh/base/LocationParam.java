package com.amap.location.sdkh.base;

/**
 * Plain request parameters with no validation; the fields default to null or 0.
 */
public class LocationParam {
    public String allowedScene;   //允许的场景
    public int allowedIod;   //允许的iod
    public long distanceMeterInterval; //距离监听
    public long timeMsInterval; //时间监听
    public int priority;     //优先级
}
