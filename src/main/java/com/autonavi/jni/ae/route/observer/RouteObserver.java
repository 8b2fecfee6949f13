package com.autonavi.jni.ae.route.observer;

import com.autonavi.jni.ae.route.route.CalcRouteResult;

/**
 * 请求离线路线时返回
 *
 */
public interface RouteObserver {

    /**
     * 返回路线计算接口基本计算结果
     * @param seqID
     * @param routeResult
     * @param userObj
     * @param offline
     */
    public void onNewRoute(int seqID, CalcRouteResult routeResult, Object userObj, boolean offline);

    /**
     *  返回路线计算接口错误码
     * @param userObj
     * @param offline
     */
    public void onNewRouteError(int seqID, int errcode, Object userObj, boolean offline);
}
