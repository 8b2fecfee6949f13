package com.autonavi.bundle.uitemplate.api;

/**
 * 主Activity的生命周期回调
 */
public interface IAMapActivityHost {

    /**
     * Activity回到前台执行的方法
     */
    void onForeground();

    /**
     * Activity进入后台,执行的方法
     */
    void onBackground();
}
