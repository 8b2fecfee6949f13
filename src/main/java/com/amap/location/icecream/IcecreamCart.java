/*
 * Turns a cloud JSON configuration into a running freezer and removes plugin directories the cloud
 * configuration no longer lists. The first init call stores the JSON and schedules the real start
 * 5000 ms later on a handler bound to the calling thread's looper, or to the main looper if it has
 * none. Any later init cancels that pending start and runs it at once. All entry points
 * synchronize on the singleton, and mIsInit keeps the start to once per release cycle.
 */
package com.amap.location.icecream;

import com.amap.location.support.AmapContext;
import com.amap.location.support.cloud.PluginCloudManager;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.icecream.IceCreamFileUtils;
import com.amap.location.sdkh.tasklet.IcecreamCrashController;
import com.amap.location.sdkh.tasklet.IcecreamInfo;
import com.amap.location.sdkh.base.tools.io.FileUtils;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

public class IcecreamCart {

    private static volatile IcecreamCart mInstance;

    //首次初始化的延迟时间（毫秒）
    private static final int DELAY_TIME = 5000;

    private AmapHandler mHandler;

    private volatile boolean mIsInit = false;

    /**
     * Goes through getInstance, which returns this same singleton, so the delayed start still
     * takes its lock.
     */
    private Runnable mDelayRunnable = new Runnable() {
        @Override
        public void run() {
            IcecreamCart.getInstance().initInner();
        }
    };

    private IcecreamFreezer mFreezer;

    private JSONObject mJsonObject;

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

    /**
     * Returns early until init has supplied a JSON object. The crash controller is set up before
     * the freezer receives the configuration, and the flag is set only after both calls return.
     */
    private synchronized void initInner() {
        if (mJsonObject == null) {
            return;
        }

        if (!mIsInit) {

            //初始化崩溃控制
            IcecreamCrashController.init();

            mFreezer.init(mJsonObject);

            mIsInit = true;
        }
    }

    /**
     * Deletes entries under the plugins root, files and directories alike, whose name is not a key
     * parsed from the cloud configuration. IcecreamDownloader saves each plugin as root/name, so a
     * listed name survives. Nothing happens when the root is missing or cannot be listed.
     */
    public synchronized void clearData() {

        HashMap<String, IcecreamInfo> informationMap = IcecreamFilter.parseJsonArray(PluginCloudManager.getInstance().getCloud());
        File rootDir = new File(IceCreamFileUtils.getPluginsRootPath());
        if (!rootDir.exists()) {
            return;
        }
        File[] files = rootDir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (!informationMap.containsKey(file.getName())) {
                FileUtils.deleteFileOrDir(file);
            }
        }
    }

    public synchronized void init(JSONObject jsonObject) {

        if (jsonObject == null) {
            return;
        }

        mJsonObject = jsonObject;

        if (mHandler == null) {
            Object looper = AmapContext.getHandlerThreadManager().getMyLooperObject() == null ? AmapContext.getHandlerThreadManager().getMainLooperObject() : AmapContext.getHandlerThreadManager().getMyLooperObject();
            mHandler = AmapContext.getHandlerThreadManager().createHandlerBySystemLooper(looper, null);
            // For example, a first call at 0 ms starts at 5000 ms; a second call at 1000 ms
            // removes that post and starts immediately.
            mHandler.postDelayed(mDelayRunnable, DELAY_TIME);
        } else {
            mHandler.removeCallbacks(mDelayRunnable);
            initInner();
        }

    }

    public synchronized void release() {

        // A pending delayed init is cancelled; the freezer is released only if initialised.
        // mHandler is kept, so the next init() initialises immediately without the delay.
        if (mHandler != null) {
            mHandler.removeCallbacks(mDelayRunnable);
        }

        if (mIsInit) {

            //释放冰激凌冷冻功能
            mFreezer.release();
            mIsInit = false;
        }
    }

}
