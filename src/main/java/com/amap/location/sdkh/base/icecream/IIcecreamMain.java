/*
 * Lifecycle contract for a module with init, start and stop. It adds one report hook that takes a
 * market string, two timestamps, the posted bytes and an error text.
 */
package com.amap.location.sdkh.base.icecream;

public interface IIcecreamMain
{
    /**
     * 初始化模块
     */
    void init();

    /**
     * 启动模块
     */
    void start();

    /**
     * 停止模块
     */
    void stop();

    /************************************** 上报相关 ***************************************/

    void onCommonInfoReport(String market, long now, long startNow, byte[] postData, String err);
    /************************************** 上报相关 ***************************************/
}
