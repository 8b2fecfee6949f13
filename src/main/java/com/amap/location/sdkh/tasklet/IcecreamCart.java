/*
 * Process-wide singleton that manages plugins driven by cloud configuration. init stores the
 * config and deletes plugin files not named in it. Five seconds later, on this looper, it sets up
 * the crash controller and freezer once, but only if the parsed config is non-empty.
 * getPluginLoader builds IcecreamInfo from the cloud entry "list_<type>_<dev>", loads the class
 * and instantiates it, returning null on any failure. release tears down the freezer and allows a
 * later re-init.
 */
package com.amap.location.sdkh.tasklet;

import com.amap.location.sdkh.base.LocationGlobal;
import com.amap.location.sdkh.base.common.workthread.WorkLooper;
import com.amap.location.sdkh.base.tools.io.FileUtils;
import com.amap.location.sdkh.base.tools.log.LogUtils;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

public class IcecreamCart extends WorkLooper {

    private static final String TAG = "icecream_cart";

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile IcecreamCart mInstance;

    private IcecreamFreezer mFreezer;

    /**
     * Set only after a successful freezer init and cleared by release, so initInner does its work
     * once per init-release cycle.
     */
    private volatile boolean mIsInit = false;

    private IcecreamCart() {
        mFreezer = new IcecreamFreezer();
    }

    public static IcecreamCart getInstance() {
        if (mInstance == null) {
            synchronized (IcecreamCart.class) {
                if (mInstance == null) {
                    mInstance = new IcecreamCart();
                }
            }
        }
        return mInstance;
    }

    private synchronized void initInner() {
        if(!mIsInit) {
            HashMap<String, IcecreamInfo> icecreams = IcecreamFilter.parseJsonArray();
            // An empty parsed config leaves the flag false, so a later init can try again.
            if (!icecreams.isEmpty()) {
                IcecreamCrashController.init();
                mFreezer.init(icecreams);
                mIsInit = true;
            }
        }
    }

    public Object getPluginLoader(String interFaceType, String devType) {


        // For example, ("locator", "indoor") gives the key "list_locator_indoor".
        String typeKey = "list_" + interFaceType + "_" + devType;
        Object pluginLoader = null;
        try {
            JSONObject configJson = IcecreamFilter.getCloud().optJSONObject(typeKey);
            // A missing entry still goes to buildIcecream as an empty object instead of failing
            // here.
            if (configJson == null) {
                configJson = new JSONObject();
            }
            if (LocationGlobal.DEBUG)
                LogUtils.d(TAG, typeKey + " cloud:" + configJson.toString());
            IcecreamInfo info = IcecreamInfo.buildIcecream(configJson);
            Class<?> loader = IcecreamCone.load(info);
            if (loader != null) {
                // newInstance needs an accessible no-argument constructor. Any Throwable,
                // including linkage errors, is caught below and the method returns null.
                pluginLoader = loader.newInstance();
                LogUtils.s(TAG, "loader class " + pluginLoader.getClass().getName() + "_" + devType);
            }
        } catch (Throwable e) {
            LogUtils.e(TAG, e);
        }

        if (pluginLoader == null) {
            LogUtils.s(TAG, "loader class fail:" + interFaceType + "_" + devType);
            return null;
        }
        return pluginLoader;
    }

    public synchronized void init(JSONObject list) {
        if(list == null) {
            return;
        }
        IcecreamFilter.updateCloud(list);
        HashMap<String, IcecreamInfo> icecreams = IcecreamFilter.parseJsonArray();
        // Stale plugin files are removed right away on the caller's thread, while freezer setup
        // waits 5000 ms on the handler.
        clearData(icecreams);
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initInner();
            }
        }, 5000);
    }

    public synchronized void release() {
        if(mIsInit) {
            mFreezer.release();
            mIsInit = false;
        }
    }

    private void clearData(HashMap<String, IcecreamInfo> icecreams) {
        File root = new File(IcecreamStorage.getPluginsRootPath());
        if (!root.exists()) {
            return;
        }
        File[] files = root.listFiles();
        if(files != null) {
            for (File pluginFile : files) {
                String fileName = pluginFile.getName();
                // Each entry under the plugins root is kept only if its name is a key of the
                // parsed config; otherwise it is deleted, whether file or directory.
                if (!icecreams.containsKey(fileName)) {
                    if (LocationGlobal.DEBUG)
                        LogUtils.d(TAG, "非云控配置的插件，所以删除 " + fileName);
                    FileUtils.deleteFileOrDir(pluginFile);
                }
            }
        }
    }
}
