/*
 * Contract for a location service: callers register continuous or one-shot ILocationListener
 * callbacks and remove them by the same instance. They may also read the latest Location, which
 * can be null. Coordinate conversion, region codes and the GPS count are plain getters, while
 * reverse geocoding answers asynchronously through ILocationAddressListener.
 */
package com.valdevia.android.map.api;

import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * @description 地图位置服务
 */
public interface IMapLocationService {

    /**
     * 添加持续回调
     */
    void addOriginLocationChangedListener(ILocationListener listener);

    /**
     * 添加一次性回调
     */
    void addOnceOriginLocationChangedListener(ILocationListener listener);

    /**
     * 坐标转换
     */
    Location convertGeoPoint(@NonNull Location origin);

    /**
     * 获取当前位置
     */
    @Nullable
    Location getLatestLocation();

    /**
     * 获取行政区域编码
     */
    String getAdCode();

    /**
     * 获取 ADIU
     */
    String getAdiu();

    String getCityCode();

    /**
     * 移除回调
     */
    void removeOriginLocationChangedListener(ILocationListener listener);

    /**
     * 获取地址信息, 逆地理编码
     */
    void getRegeoCodeAddress(ILocationAddressListener addressListener);

    int getGpsNumber();
}
