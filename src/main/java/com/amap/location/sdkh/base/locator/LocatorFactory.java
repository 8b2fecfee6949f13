/*
 * Registry from string type codes to locator classes, shared as one instance. The constants are
 * the codes used as keys, and classes are registered through the inherited map methods. create
 * instantiates the registered class by reflection.
 */
package com.amap.location.sdkh.base.locator;

import com.amap.location.sdkh.base.tools.log.LogUtils;

import java.util.concurrent.ConcurrentHashMap;

public class LocatorFactory extends ConcurrentHashMap<String, Class<? extends AbstractLocator>> {
    private static final String TAG                     = "LocatorManager";
    public static final String TYPE_SYSTEM_GNSS        = "0";
    public static final String TYPE_HUAWEI_INDOOR      = "2";
    public static final String TYPE_AMAP_INDOOR_BLUE   = "3";
    public static final String TYPE_AMAP_GEOMAG        = "4";
    public static final String TYPE_AMAP_INDOOR_WIFI   = "5";
    public static final String TYPE_SCENE_IDENTIFY     = "7";
    public static final String TYPE_ZL_INDOOR          = "8";
    public static final String TYPE_AMAP_HMS           = "9";
    public static final String TYPE_HONOR_INDOOR       = "10";
    public static final String TYPE_SYSTEM             = "11";
    public static final String TYPE_PASSIVE_GNSS       = "12";
    public static final String TYPE_AMAP_RTK           = "1";
    public static final String TYPE_AMAP_INDOOR_FUSION = "6";
    private static final LocatorFactory sInstance          = new LocatorFactory();

    /**
     * 单例
     *
     * @return sInstance
     */
    public static LocatorFactory getInstance() {
        return sInstance;
    }

    /**
     * A null type throws, because ConcurrentHashMap rejects null keys. An unregistered type
     * returns null. Any reflective or constructor failure, such as a missing accessible
     * no-argument constructor, is logged and also returns null, so callers cannot tell the two
     * cases apart.
     */
    public AbstractLocator create(String type) {
        //取得注册的class对象，再实例化locator
        Class<? extends AbstractLocator> locatorClass = get(type);
        if (locatorClass != null) {
            try {
                return locatorClass.newInstance();
            } catch (Throwable e) {
                LogUtils.e(TAG, e);
            }
        }
        return null;
    }
}
