/*
 * Declares whether a page shows the map and its overlay display configuration.
 */
package com.autonavi.minimap.map.overlayholder;

public interface AjxOverlayPage {

    /**
     * 是否显示地图
     */
    boolean isShowMap();

    /**
     * 获取页面的图层显示配置
     */
    String getUniversalOverlayConfig();
}
