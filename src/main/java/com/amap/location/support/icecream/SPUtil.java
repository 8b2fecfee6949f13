package com.amap.location.support.icecream;

import com.amap.location.sdkh.tasklet.IcecreamStorage;

/**
 * The black list of plug-ins that crashed, kept by IcecreamStorage.
 */
public class SPUtil {

    public static void addToBlackList(String pluginType, String md5) {
        IcecreamStorage.addToBlackList(pluginType, md5);
    }

    public static void clearBlackList() {
        IcecreamStorage.clearBlackList();
    }

    public static String getBlackList() {
        return IcecreamStorage.getBlackList();
    }
}
