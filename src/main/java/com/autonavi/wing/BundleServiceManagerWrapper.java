/*
 * Forwards registering, unregistering and looking up bundle services to one delegate set by init,
 * through a single shared instance from getInstance. init must run before the forwarding methods,
 * because they dereference the delegate, which stays null until then; calling init again replaces
 * the delegate for later calls.
 */
package com.autonavi.wing;

import androidx.annotation.Keep;

import proguard.annotation.KeepClassMembers;

/**
 * 类说明：业务包服务管理类
 * 将所有调用委托给 IBundleServiceManager
 */
@Keep
@KeepClassMembers
public class BundleServiceManagerWrapper {

    /**
     * 被委托的业务包服务管理对象
     */
    private IBundleServiceManager mBundleServiceManager;

    public static final class InstanceHolder {
        /**
         * The JVM initializes this field once, when the holder class is first used, so getInstance
         * needs no locking.
         */
        public static final BundleServiceManagerWrapper instance = new BundleServiceManagerWrapper();
    }

    public static BundleServiceManagerWrapper getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 实现接口, 开始委托
     * @param bundleServiceManager 业务包服务管理对象
     */
    public void init(IBundleServiceManager bundleServiceManager) {
        mBundleServiceManager = bundleServiceManager;
    }

    /**
     * 注册接口的实现类
     * @param interfaceClz 服务类
     * @param clz 接口的实现类
     */
    public void registerService(Class<? extends IBundleService> interfaceClz, Class<? extends IBundleService> clz) {
        mBundleServiceManager.registerService(interfaceClz, clz);
    }

    /**
     * 取消服务的注册
     * @param interfaceClz 服务类
     */
    public void unregisterService(Class<? extends IBundleService> interfaceClz) {
        mBundleServiceManager.unregisterService(interfaceClz);
    }

    /**
     * 获取业务包服务对象
     */
    public <T extends IBundleService> T getBundleService(Class<T> interfaceClz) {
        return mBundleServiceManager.getBundleService(interfaceClz);
    }

    /**
     * Returns the delegate itself, which is null if init has not run.
     */
    public IBundleServiceManager serviceManager() {
        return mBundleServiceManager;
    }

    /**
     * Private so other classes obtain the instance only through getInstance.
     */
    private BundleServiceManagerWrapper() {

    }
}
