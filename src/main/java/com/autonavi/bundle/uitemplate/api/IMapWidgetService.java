/*
 * Map widget service contract that adds activity foreground and background callbacks and page host
 * callbacks to its own methods. Those methods save, restore and release the container
 * configuration, bind and unbind widget data sources and a page, and report layout sizes for the
 * widget container and the blue tip toast.
 */
package com.autonavi.bundle.uitemplate.api;

import android.content.Context;

/**
 * 地图Widget Service接口
 */
public interface IMapWidgetService extends IAMapActivityHost, IAmapPageHost {

    /**
     * 保存当前的容器配置信息
     */
    void saveContainerConfig();

    /**
     * 恢复保留的容器配置信息
     */
    void restoreContainerConfig();

    /**
     * 释放容器配置信息
     */
    void releaseContainerConfig();

    /**
     * 为当前Page绑定相关的地图Widget的数据源
     */
    void onBindMapWidgets(IWidgetProperty... dataProviders);

    /**
     * 为当前Page解绑相关的地图Widget的数据源
     */
    void unBindMapWidgets();

    /**
     * 为当前Page绑定地图Widget
     */
    void onBindPage(Object mMapPage);

    /**
     * Returns the current page as a plain Object, like the untyped onBindPage argument, so callers
     * must cast it.
     */
    Object getCurrentPage();

    /**
     * @return 地图Widget的容器距离MapActivity顶部的高度
     */
    float getMapWidgetContainerPaddingTop(Context context);

    /**
     * @return 蓝条Toast的高度
     */
    float getBlueTipHeight(Context context);

    /**
     * @return 蓝条Toast距离容器左侧的边距
     */
    float getBlueTipMarginLeft(Context context);


    /**
     * @return 地图Widget的容器宽度
     */
    float getMapWidgetActivityWidth(Context context);

}
