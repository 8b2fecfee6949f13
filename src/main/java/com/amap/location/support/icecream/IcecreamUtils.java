package com.amap.location.support.icecream;

import com.amap.location.sdkh.tasklet.IcecreamCone;
import com.amap.location.sdkh.tasklet.IcecreamInfo;

/**
 * Plug-in class loading.
 */
public class IcecreamUtils {

    /**
     * @return the entry class of the plug-in, or null when it is not on disk or does not load
     */
    public static Class<?> loadIceCreamMainClass(IcecreamInfo info) {
        return IcecreamCone.load(info);
    }
}
