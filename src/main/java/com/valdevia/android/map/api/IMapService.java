package com.valdevia.android.map.api;

import android.graphics.PointF;

/**
 * @description 地图SDK, 地图中心点
 */
public interface IMapService {
    /**
     * 获取 SDK Version
     */
    String getSDKVersion();

    /**
     * 地图中心点
     */
    PointF getMapCenter();
}
