/*
 * Abstract base for location result callbacks. Subclasses implement the status, provider and
 * location callbacks. The base class only stores per-listener settings: name, minimum time,
 * minimum distance and the mock-filter flag. Callers set and read these through plain getters and
 * setters that do no checks.
 */
package com.amap.location.sdkh.base.common.listener;

import com.amap.location.sdkh.base.type.location.AmapLocation;

/**
 * 定位结果监听
 */
public abstract class AmapLocationListener
{
    /**
     * Starts as the empty string. The one-argument constructor overwrites it with whatever is
     * passed, including null.
     */
    private String  mName        = "";
    /**
     * Defaults to 1000 and is stored as given. This class does not fix the unit or reject zero or
     * negative values.
     */
    private long    mMinTime     = 1000;
    private double  mMinDistance = 0;
    /**
     * Stays false unless setFilterMock(true) is called. This class only holds the flag; whoever
     * reads isFilterMock decides what to drop.
     */
    private boolean mFilterMock  = false;

    /**
     * 定位过程状态改变时调用
     *
     * @param provider 定位sdk provider
     * @param status   状态值
     */
    public abstract void onStatusChanged(String provider, int status);

    /**
     * 定位状态改变时调用
     */
    public abstract void onProviderEnabled(String status);

    /**
     * 定位状态改变时调用
     */
    public abstract void onProviderDisabled(String status);

    /**
     * 位置变化时调用
     *
     * @param location 定位点
     */
    public abstract void onLocationChanged(AmapLocation location);

    /**
     * 此监听对象的场景相关信息
     */
    public double getMinDistance()
    {
        return mMinDistance;
    }

    /**
     * 此监听对象的场景相关信息
     */
    public long getMinTime()
    {
        return mMinTime;
    }

    /**
     * 此监听对象的名称
     */
    public String getName()
    {
        return mName;
    }

    /**
     * 是否过滤mock位置
     */
    public boolean isFilterMock()
    {
        return mFilterMock;
    }

    public void setFilterMock(boolean filterMock)
    {
        mFilterMock = filterMock;
    }

    /**
     * 此监听对象的场景相关信息
     */
    public void setMinDistance(double minDistance)
    {
        mMinDistance = minDistance;
    }

    /**
     * 此监听对象的场景相关信息
     */
    public void setMinTime(long minTime)
    {
        mMinTime = minTime;
    }

    /**
     * 此监听对象的名称
     */
    public void setName(String name)
    {
        mName = name;
    }

    public AmapLocationListener()
    {

    }

    public AmapLocationListener(String name)
    {
        this.mName = name;
    }
}
