package com.autonavi.wing;

import androidx.annotation.Keep;

import proguard.annotation.KeepClassMembers;

/**
 * 类说明：业务包服务管理接口
 */
@Keep
@KeepClassMembers
public interface IBundleServiceManager {

    /**
     * 注册接口的实现类
     * @param interfaceClz 服务类
     * @param clz 接口的实现类
     */
    void registerService(Class<? extends IBundleService> interfaceClz, Class<? extends IBundleService> clz);

    /**
     * 取消服务的注册
     * @param interfaceClz 服务类
     */
    void unregisterService(Class<? extends IBundleService> interfaceClz);

    /**
     * 获取业务包服务对象
     */
    <T extends IBundleService> T getBundleService(Class<T> interfaceClz);
}
