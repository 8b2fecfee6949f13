package com.autonavi.map.suspend.inter;

import com.autonavi.minimap.HostKeep;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;

/**
 * 在DefaultSuspendView上面添加zoomerview和navibutton等，此处相当于系统提供统一试图层
 */
@HostKeep
public interface IAMapSuspendView {

    /**
     * 隐藏控件
     *
     * @param id
     */
    void hideControl(String id);

    /**
     * 显示控件
     *
     * @param id
     * @param forceShow
     */
    void showControl(String id, boolean forceShow);

    /**
     * 通知重新布局
     *
     * @param id
     */
    void updateControl(String id);

    /**
     * 设置图层透明度
     *
     * @param alpha
     * @param mapId
     */
    void setViewAlpha(float alpha, int mapId);

    /**
     * 设置上部距离
     *
     * @param marginTop
     */
    void setMarginTop(int marginTop, int mapId);

    /**
     * 设置底部距离
     *
     * @param marginBottom
     */
    void setMarginBottom(int marginBottom, int mapId);

    /**
     * 设置，或者更新一个控件
     *
     * @param controlId
     * @param controlDetailCallBack 如果为空，则设置控件隐藏
     */
    void addControl(String controlId, JsFunctionCallback controlDetailCallBack);

    /**
     * 设置可共用的控件（跟业务无关）
     *
     * @param functionId
     * @param controlDetailCallBack
     */
    void setCommonControl(String functionId, JsFunctionCallback controlDetailCallBack);

    /**
     * 设置全局控件上下边距
     *
     * @param verticalMarginTop    顶部垂直边距
     * @param verticalMarginBottom 底部垂直边距
     * @param leftMargin           左边距
     * @param rightMargin          右边距
     */
    void setVerticalMargin(final int verticalMarginTop, final int verticalMarginBottom, final int leftMargin, final int rightMargin);
}
