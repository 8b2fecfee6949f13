/*
 * Adds one more abstract callback, onLocationMatchChanged, which a subclass must implement along
 * with the inherited location callbacks.
 */
package com.amap.location.sdkh.base.common.listener;

import com.amap.location.sdkh.base.type.location.AmapLocation;

public abstract class AmapLocationExListener extends AmapLocationListener
{
    /**
     * 匹配地点位置变化时调用
     *
     * @param location 定位点
     */
    public abstract void onLocationMatchChanged(AmapLocation location);
}
