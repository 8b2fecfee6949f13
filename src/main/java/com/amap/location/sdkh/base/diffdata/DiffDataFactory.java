/*
 * Registry that maps differential type codes to provider classes, shared through one process-wide
 * instance. Classes are registered with the inherited map put. create looks up the class for a
 * code and instantiates it by reflection.
 */
package com.amap.location.sdkh.base.diffdata;

import com.amap.location.sdkh.base.tools.log.LogUtils;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Provider工厂
 */
public class DiffDataFactory extends ConcurrentHashMap<Integer,Class<? extends AbstractDiffDataProvider>> {
    private static final String TAG = "DiffDataFactory";

    /**
     * 差分类型常量定义
     */
    public static final int TYPE_RTK_CMCC     = 1;
    public static final int TYPE_RTK_QIANXUN  = 2;
    public static final int TYPE_RTK_AMAP     = 3;
    public static final int TYPE_PPP_DAYOU    = 101;

    private static final DiffDataFactory sInstance = new DiffDataFactory();

    public static DiffDataFactory getInstance() {
        return sInstance;
    }

    public AbstractDiffDataProvider create(int type) {
        Class<? extends AbstractDiffDataProvider> providerClass = get(type);
        if(providerClass != null) {
            try {
                // Needs an accessible no-argument constructor. Any failure, including an exception
                // thrown by the constructor, is logged and returns null, the same result as an
                // unregistered type.
                return providerClass.newInstance();
            } catch (Throwable e) {
                LogUtils.e(TAG, e);
            }
        }
        return null;
    }
}
