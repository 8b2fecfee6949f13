package com.autonavi.wing;

/**
 * 定义vapp的生命周期方法
 */
public interface IVAppLifecycle {

    /**
     * 应用程序，启动
     */
    void vAppCreate();

    /**
     * 应用程序异步接口
     */
    void vAppAsyncExecute();

    /**
     * 应用进入前台运行
     */
    void vAppEnterForeground();

    /**
     * 应用进入后台运行
     */
    void vAppEnterBackground();

    /**
     * 应用销毁
     */
    void vAppDestroy();

    /**
     * map加载完毕
     */
    @Deprecated
    void vAppMapLoadCompleted();
}
