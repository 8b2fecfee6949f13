/*
 * Runs plugin start-up and download on one background HandlerThread. The first init creates the
 * thread and, once its looper is ready, runs the setup directly on it. Later inits post an INIT
 * message carrying the plugin map, and release posts RELEASE to stop the launched plugins and the
 * downloader. The mDestroy flag, checked under the instance lock, skips the first setup if release
 * came before the thread was ready.
 */
package com.amap.location.sdkh.tasklet;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import com.amap.location.sdkh.base.LocationGlobal;
import com.amap.location.sdkh.base.tools.log.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IcecreamFreezer {

    private static final String TAG = "icecream_freezer";

    public static final int INIT = 1;
    public static final int RELEASE = 2;


    /**
     * 预启动列表
     */
    private List<IcecreamInfo> mPreStartList = new ArrayList<>();
    /**
     * 预下载列表
     */
    private List<IcecreamInfo> mPreDownloadList = new ArrayList<>();

    private IcecreamLauncher mLauncher = null;
    private IcecreamDownloader mDownloader = null;
    private HandlerThread mWorkThread = null;
    private volatile boolean mDestroy = false;
    /**
     * Set on the worker thread once its looper exists; while it is null, init with an existing
     * thread and release send nothing.
     */
    private volatile Handler mHandler = null;

    public IcecreamFreezer() {
    }

    /**
     * Runs on the worker thread. Each run builds a new launcher and a new downloader on this
     * looper, refills both lists through IcecreamFilter.filter, then starts the verified plugins
     * and downloads the rest.
     */
    private void icecreamInit(HashMap<String, IcecreamInfo> icecreamInfoHashMap, Looper looper) {

        mLauncher = new IcecreamLauncher();
        mDownloader = new IcecreamDownloader(looper);
        mPreStartList.clear();
        mPreDownloadList.clear();

        IcecreamFilter.filter(icecreamInfoHashMap, mPreStartList, mPreDownloadList);
        if (LocationGlobal.DEBUG){
            LogUtils.d(TAG, "预启动列表：" + mPreStartList.toString() + "预下载列表：" + mPreDownloadList.toString());
        }
        mLauncher.launch(mPreStartList);
        mDownloader.start(mPreDownloadList);
    }

    public synchronized void init(final HashMap<String, IcecreamInfo> icecreamInfoHashMap){
        mDestroy = false;
        if (mWorkThread == null){
            mWorkThread = new HandlerThread("IcecreamFreezer", Process.THREAD_PRIORITY_BACKGROUND) {
                @Override
                public void onLooperPrepared() {
                    mHandler = new Handler(getLooper()) {
                        @Override
                        public void handleMessage(Message msg) {
                            switch (msg.what) {
                                case INIT:
                                    icecreamInit((HashMap<String, IcecreamInfo>) msg.obj, mHandler.getLooper());
                                    break;
                                case RELEASE: {
                                    if (mLauncher != null) {
                                        mLauncher.free();
                                    }
                                    if (mDownloader != null) {
                                        mDownloader.stop();
                                    }
                                }
                                break;
                                default:
                                    break;
                            }
                        }
                    };
                    // Taking the lock that release holds means a release that has already returned
                    // is seen here.
                    synchronized (IcecreamFreezer.this){
                        if (mDestroy){
                            return;
                        }
                    }
                    // The first setup uses the map captured from the first init call, not a
                    // message.
                    icecreamInit(icecreamInfoHashMap, getLooper());
                }
            };
            mWorkThread.start();
        }else if (mHandler != null){
            mHandler.obtainMessage(INIT, icecreamInfoHashMap).sendToTarget();
        }
    }

    /**
     * The thread keeps running; a later init reuses it and posts INIT.
     */
    public synchronized void release(){
        mDestroy = true;
        if (mHandler != null) {
            mHandler.obtainMessage(RELEASE).sendToTarget();
        }
    }
}
