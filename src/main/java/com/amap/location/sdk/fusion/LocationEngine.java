package com.amap.location.sdk.fusion;

import com.amap.location.sdkh.base.common.listener.AmapLocationListener;
import com.amap.location.type.location.LocationMatch;

import org.json.JSONObject;

/**
 * 核心功能引擎接口
 */
public interface LocationEngine {
    /**
     * 通知引擎开始工作
     */
    void start();

    /**
     * 通知引擎停止工作
     */
    void stop();

    /**
     * 请求代替容器主动定位
     */
    void requestLocation(int fixInterval, long fixDistance, float enableGNSS, boolean lowPowerRequest);

    /**
     * 当前引擎是否在业务需求状态
     */
    boolean isActive();

    /**
     * 移除代替容器主动定位的请求
     */
    void removeRequest();

    /**
     * 让引擎暂停内部的子功能
     */
    void pause();

    /**
     * 获得当前GNSS的状态
     */
    int getGnssState();

    /**
     * 释放引擎
     */
    void destroy();

    /**
     * 更新配置信息
     */
    void updateConfig(JSONObject config);

    /**
     * 设置容器的数据服务实现类
     */
    void setAosProvider(ILocationAosProvider aosProvider);

    /**
     * 设置定位结果回调接口
     *
     * @param listener 回调接口
     */
    void setLocationListener(AmapLocationListener listener, long fixInterval, boolean fastWorking);

    /**
     * 设置状态监听器
     *
     * @param listener 状态监听器
     */
    void setStatusListener(LocationStatusListener listener);

    /**
     * 设置当前位置结果，用于其他模块参考
     */
    void setLastLocationMatch(LocationMatch locationMatch);

    /**
     * 上报外部自定义事件
     *
     * @param eventName  事件名称
     * @param eventValue 事件值
     * @param conf       事件内容
     */
    void reportEvent(String eventName, int eventValue, int isSoftware, String conf);
}
