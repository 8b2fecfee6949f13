package com.autonavi.wing;

/**
 * 定义Activity的生命周期方法
 */
public interface IVAppActivityLifecycle {
    /**
     * 应用进入前台运行
     */
    void vAppResume();

    /**
     * 应用暂停（进入后台）
     */
    void vAppPause();

}
