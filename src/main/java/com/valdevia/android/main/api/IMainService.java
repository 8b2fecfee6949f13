package com.valdevia.android.main.api;

/**
 * 功能：提供 main module 的 service
 */
public interface IMainService {

    /**
     * 获取当前 app 的类型
     *
     * @return 返回 client type 信息
     */
    String getClientType();

    /**
     * 获取 route line width
     *
     * @return
     */
    int getRouteLineWidth();

    /**
     * 是否是黑夜模式
     *
     * @return
     */
    boolean isDarkMode();

    /**
     * 是否允许提前初始化 SCTX
     *
     * @return
     */
    boolean isEnableAdvanceInitSCTX();

    /**
     * 是否允许后台定位
     *
     * @return
     */
    boolean isLocateInBackground();

}
