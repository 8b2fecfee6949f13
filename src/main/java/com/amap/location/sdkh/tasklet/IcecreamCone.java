package com.amap.location.sdkh.tasklet;

import com.amap.location.sdkh.base.LocationContext;
import com.amap.location.sdkh.base.icecream.IIcecreamMain;
import com.amap.location.sdkh.base.tools.log.LogUtils;

import java.io.File;

import dalvik.system.DexClassLoader;

/**
 * Holds one running plugin: loads its entry class from the plugin file and drives its lifecycle.
 */
public class IcecreamCone {

    private static final String TAG = "icecream_cone";

    private IcecreamInfo mInfo;
    private IIcecreamMain mMain;

    /**
     * @return the entry class of the plugin, or null when the file or class is missing
     */
    public static Class<?> load(IcecreamInfo info) {
        if (info == null || info.name == null || info.name.isEmpty() || info.mainClass == null
                || info.mainClass.isEmpty()) {
            return null;
        }
        try {
            File file = new File(IcecreamStorage.getPluginsRootPath(), info.name);
            if (!file.exists()) {
                return null;
            }
            File optimized = new File(IcecreamStorage.getPluginsRunPath());
            if (!optimized.exists()) {
                optimized.mkdirs();
            }
            ClassLoader parent = LocationContext.getContext() != null
                    ? LocationContext.getContext().getClassLoader() : IcecreamCone.class.getClassLoader();
            DexClassLoader loader = new DexClassLoader(file.getAbsolutePath(), optimized.getAbsolutePath(),
                    null, parent);
            return loader.loadClass(info.mainClass);
        } catch (Throwable t) {
            LogUtils.e(TAG, t);
            return null;
        }
    }

    public void start(IcecreamInfo info) {
        mInfo = info;
        try {
            Class<?> clazz = load(info);
            if (clazz != null) {
                Object obj = clazz.newInstance();
                if (obj instanceof IIcecreamMain) {
                    mMain = (IIcecreamMain) obj;
                    IcecreamCrashController.watch(info);
                    mMain.init();
                    mMain.start();
                }
            }
        } catch (Throwable t) {
            LogUtils.e(TAG, t);
        }
    }

    public void stop() {
        if (mMain != null) {
            try {
                mMain.stop();
            } catch (Throwable t) {
                LogUtils.e(TAG, t);
            }
            mMain = null;
        }
    }

    public String getName() {
        return mInfo == null ? "" : mInfo.name;
    }
}
