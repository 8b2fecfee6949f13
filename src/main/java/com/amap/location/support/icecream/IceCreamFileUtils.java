package com.amap.location.support.icecream;

import com.amap.location.sdkh.tasklet.IcecreamStorage;

import java.io.File;

/**
 * Plug-in files: where they live and whether one is intact.
 */
public class IceCreamFileUtils {

    public static String getPluginsRootPath() {
        return IcecreamStorage.getPluginsRootPath();
    }

    public static boolean checkFileMD5(File file, String md5) {
        return IcecreamStorage.checkFileMD5(file, md5);
    }
}
