/*
 * Downloads a queue of plugin items one at a time into the plugin root folder, using the network
 * layer's download call. A download starts only when the item allows mobile data or the device is
 * on Wi-Fi, and more than 100 MB of storage is free. Each result is posted to a handler on the
 * caller's looper, and the next item is then chosen from there. A failure leaves the item at the
 * head to be tried again, and six failures in total clear the queue. A network listener tries the
 * head again when nothing is running, or cancels a Wi-Fi-only download once the device is on
 * cellular. start() registers that listener and stop() releases it, and all shared state is
 * guarded by the downloader's lock.
 */
package com.amap.location.sdkh.tasklet;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.amap.api.services.support.StringBuilderStarter;
import com.amap.location.sdkh.base.LocationContext;
import com.amap.location.sdkh.base.LocationGlobal;
import com.amap.location.sdkh.base.network.INetwork;
import com.amap.location.sdkh.base.network.NetworkRequest;
import com.amap.location.sdkh.base.tools.log.LogUtils;
import com.amap.location.sdkh.base.tools.system.AppUtils;
import com.amap.location.sdkh.environment.device.DeviceListener;

import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Queue;

import org.json.JSONObject;

/**
 *
 * 对于插件的下载
 *
 */
public class IcecreamDownloader {
    /**
     * 一次运行所能提交的插件的最大数目
     */
    public static final int MAX_RUN_PLUGINS_NUM = 20;
    /**
     * 最大的下载失败次数
     */
    public static final int MAX_DOWNLOAD_FAILURE_NUM = 6;
    /**
     * 在下载前要保证有100M *预留*空间
     */
    public static final long MIN_REST_STORAGE = 100 * 1024 * 1024;

    /**
     * 异步线程handler消息说明
     */
    private final static int MSG_DOWNLOAD_OVER = 1;

    private static final String TAG = "icecream_downloader";

    /**
     * 异步消息处理器
     */
    public Handler mHandler;

    /**
     * 待下载队列
     */
    private Queue<IcecreamInfo> mRequestQueue;

    /**
     * 正在下载对应的回调函数
     */
    private DownloadCallback mRunningCallback;

    /**
     * 插件下载器 网络状态
     */
    private NetWorkStatus mNetWorkStatus;

    /**
     * 下载失败的次数（达到六次，停止下载）
     */
    private int mFailureNum = 0;

    /**
     * Set by stop() and cleared by start(); late download results and network events check it so
     * that they are dropped after a stop.
     */
    private boolean mDestory = false;

    /**
     * Results are handled on this looper's thread, and the network listener is registered on the
     * same looper.
     */
    public IcecreamDownloader(Looper looper) {
        mHandler = new Handler(looper) {
            @Override
            public void handleMessage(Message msg) {
                // arg1 carries one of the DownloadCallback result codes.
                if (msg.what == MSG_DOWNLOAD_OVER) {
                    int code = msg.arg1;
                    onDownloadFinish(code);
                }
            }
        };

        mRequestQueue = new LinkedList<>();
        mNetWorkStatus = new NetWorkStatus();
    }

    /**
     * 下载完成后 处理下载结果，并处理下一个下载
     */
    synchronized private void onDownloadFinish(int result) {
        // Cleared first so that tryToRequest can install the next callback and onNetStatusChanged
        // sees the downloader as idle.
        mRunningCallback = null;
        // Success, skip and cancel remove the head. A failure keeps it, so the same item is
        // requested again next.
        if (result == DownloadCallback.MSG_SUCCESS || result == DownloadCallback.MSG_NEXT
                || result == DownloadCallback.MSG_CANCEL) {
            if (!(mRequestQueue.isEmpty())) {
                mRequestQueue.poll();
            }
        } else {
            // The count covers all items in the run and is reset only by start(); for example, one
            // failure each on six different items still clears the queue.
            ++mFailureNum;
            LogUtils.i(TAG, "下载失败的次数：" + mFailureNum + "|" + MAX_DOWNLOAD_FAILURE_NUM);
            if (mFailureNum >= MAX_DOWNLOAD_FAILURE_NUM) {
                mRequestQueue.clear();
            }
        }

        // An empty queue ends the run, and stop() also unregisters the network listener.
        if (mRequestQueue.isEmpty()) {
            LogUtils.i(TAG, "所有任务下载结束");
            stop();
        } else {
            tryToRequest(mRequestQueue.peek());
        }
    }

    /**
     * 响应 网络改变，移动网络改变，如果运行中且不支持移动网络则取消任务
     */
    synchronized private void onNetStatusChanged() {
        // When idle, the queue head is requested again, for example after the network has returned
        // to Wi-Fi.
        if (mRunningCallback == null) {
            if (!mRequestQueue.isEmpty()) {
                tryToRequest(mRequestQueue.peek());
            }
        } else if (mRunningCallback != null && !mRunningCallback.mIceCreamInfo.mobile) {
            if (mNetWorkStatus.getStatus() == NetWorkStatus.NETWORK_TYPE_DATA) {
                if (LocationGlobal.DEBUG) {
                    LogUtils.d(TAG, "移动网络取消下载");
                }
                mRunningCallback.channel();
            }
        }
    }

    /**
     * 尝试发起下载请求，添加下载回调 具体见 DownloadCallback
     */
    private void tryToRequest(IcecreamInfo info) {
        if (info == null) {
            return;
        }

        // The separator is appended so that the item name is joined under the root folder.
        String rootPath = IcecreamStorage.getPluginsRootPath() + File.separator;
        String destinationPath = StringBuilderStarter.newBuilder(rootPath).append(info.name).toString();
        // A name such as "../x" resolves outside the root folder, so the item is skipped rather
        // than downloaded.
        if (!isInsideFolder(rootPath, destinationPath)) {
            LogUtils.i(TAG, "插件名称无效：" + info.name);
            // Skipping recurses through onDownloadFinish, which drops this item and tries the next
            // one.
            onDownloadFinish(DownloadCallback.MSG_NEXT);
            return;
        }

        // 100 MB is 104857600 bytes, and the free space must be strictly greater than that.
        if ((info.mobile || mNetWorkStatus.getStatus() == NetWorkStatus.NETWORK_TYPE_WIFI)
                && AppUtils.getSystemAvailableSpace(LocationContext.getContext()) > MIN_REST_STORAGE) {
            NetworkRequest request = new NetworkRequest();
            request.url = info.url;
            request.downloadDestinationPath = destinationPath;

            LogUtils.i(TAG, "即将开始已下载：" + info.name);

            // Assigned before download() is called, so the callback counts as running even if the
            // result arrives quickly.
            mRunningCallback = new DownloadCallback(info, request);
            LocationContext.getNetwork().download(request, mRunningCallback);
        } else {
            // Skipping polls the item off the queue; the log below still reads the local info.
            onDownloadFinish(DownloadCallback.MSG_NEXT);
            LogUtils.i(TAG, String.format(Locale.CHINA, "%s 下载条件不满足 网络状态:%d 磁盘剩余空间:%dMB",
                    info.name, mNetWorkStatus.getStatus(), AppUtils.getSystemAvailableSpace(LocationContext.getContext()) / 1024 / 1024));
        }
    }

    /**
     * 判断目标路径是否位于指定目录之内
     */
    private static boolean isInsideFolder(String folder, String path) {
        try {
            // Canonical paths resolve ".." and links; for example, root "/a/p" with "/a/p/../x"
            // gives "/a/x", which lacks the prefix "/a/p/".
            String base = new File(folder).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            // The length check rejects the root folder itself, for example an empty item name.
            return target.startsWith(prefix) && target.length() > prefix.length();
        } catch (IOException e) {
            // A path that cannot be resolved is treated as outside the folder.
            return false;
        }
    }

    /**
     * 下载器 开始下载函数，加载需要下载的插件列表并开始下载，并注册网络转状态。这是对外的接口。
     */
    synchronized public void start(List<IcecreamInfo> list) {
        // A null list, an empty list or one with more than 20 items is ignored, and all state
        // stays as it was.
        if (null == list || list.size() <= 0 || list.size() > MAX_RUN_PLUGINS_NUM) {
            return;
        }

        LogUtils.i(TAG, "开始下载");

        mRequestQueue.clear();
        // A download still running stays at the head, so its finish drops it, not a new item; one
        // that stop() cancelled is not queued again.
        if (mRunningCallback != null && !mDestory) {
            mRequestQueue.offer(mRunningCallback.mIceCreamInfo);
        }
        // Clearing the flag lets results and network events be processed again.
        mDestory = false;
        // Calling this more than once is harmless, because regist() does nothing while already
        // registered.
        mNetWorkStatus.regist();

        for (IcecreamInfo info : list) {
            if (null != info) {
                mRequestQueue.offer(info);
            }
        }

        mFailureNum = 0;
        // While a download is still running, the new queue waits for that download's finish to
        // move on.
        if(!mRequestQueue.isEmpty() && mRunningCallback == null){
            tryToRequest(mRequestQueue.peek());
        }else{
            LogUtils.i(TAG,"当前不需要下载");
        }
    }

    /**
     * 停止下载， 停止后，网络连接状态监听将会解除并不再相应
     */
    synchronized public void stop() {
        LogUtils.i(TAG, "停止下载");

        // Once set, onResponse only clears mRunningCallback and does not post a result, so no
        // further item is started.
        mDestory = true;

        mRequestQueue.clear();
        mNetWorkStatus.release();
        if (mRunningCallback != null) {
            mRunningCallback.channel();
        }
    }

    /**
     * 下载回调
     */
    public class DownloadCallback implements INetwork.IDownloadCallback {
        /**
         * These codes travel in msg.arg1 to onDownloadFinish.
         */
        private static final int MSG_SUCCESS = 1;
        private static final int MSG_FAILED = 0;
        private static final int MSG_NEXT = 2;
        private static final int MSG_CANCEL = 3;

        public IcecreamInfo mIceCreamInfo;

        private NetworkRequest mRequest;

        private DownloadCallback(IcecreamInfo info, NetworkRequest request) {
            // A null info leaves the field null, and getName then falls back to a placeholder.
            if (null != info) {
                mIceCreamInfo = info;
            }
            mRequest = request;
        }

        @Override
        public void onResponse(int code) {
            // Takes the same lock as the downloader's synchronized methods, so the mDestory check
            // cannot interleave with stop().
            synchronized (IcecreamDownloader.this) {
                if (mDestory) {
                    mRunningCallback = null;
                } else {
                    int result = MSG_SUCCESS;
                    // Any status other than 200 counts as a failure; for example, a 404 keeps the
                    // item at the head for a retry.
                    if (code != 200) {
                        result = MSG_FAILED;
                    }
                    // Posted rather than handled here, so that queue advancement always runs on
                    // the handler's looper thread.
                    mHandler.obtainMessage(MSG_DOWNLOAD_OVER, result, 0, null).sendToTarget();
                }
            }
        }

        /**
         * Asks the network layer to cancel this callback's request, if one was given.
         */
        private void channel() {
            if (mRequest != null) {
                LocationContext.getNetwork().cancelRequest(mRequest);
            }
        }

        private String getName() {
            if (mIceCreamInfo != null) {
                return mIceCreamInfo.name;
            }
            return "unknow";
        }
    }

    /**
     * 网络颗粒度
     */
    public class NetWorkStatus implements DeviceListener {
        public final static int NETWORK_TYPE_NO_OR_UNKNOW = 1;
        public final static int NETWORK_TYPE_WIFI = 2;
        public final static int NETWORK_TYPE_DATA = 3;

        /**
         * 是否注册网络状态到监听器
         */
        private boolean mRegisted = false;

        private NetWorkStatus() {
        }

        @Override
        public long getAction() {
            // The action code this listener subscribes to; onChange filters on the same value.
            return 4L;
        }

        /**
         * 返回当前网络状态；
         */
        public int getStatus() {
            // coarse type 2 is Wi-Fi, 1 is cellular
            switch (LocationContext.getSignal().getDevice().getNetworkCoarseType()) {
                case 2:
                    return NETWORK_TYPE_WIFI;
                case 1:
                    return NETWORK_TYPE_DATA;
                default:
                    return NETWORK_TYPE_NO_OR_UNKNOW;
            }
        }

        @Override
        public void onChange(long action, JSONObject obj) {
            if (action == 4L) {
                // Locks the downloader so that the stop check and the reaction happen atomically
                // with respect to start() and stop().
                synchronized (IcecreamDownloader.this) {
                    if(!mDestory){
                        onNetStatusChanged();
                    }
                }
            }
        }

        /**
         * Locks this status object, not the downloader. The flag is set only after adding
         * succeeds, so a failed attempt is tried again on the next call.
         */
        synchronized public void regist() {
            if (!mRegisted) {
                try {
                    LocationContext.getSignal().getDevice().addStatusListener(this,mHandler.getLooper());
                    mRegisted = true;
                } catch (Exception e) {
                    LogUtils.d(e);
                }
            }
        }

        synchronized public void release() {
            if (mRegisted) {
                try {
                    // The flag stays true if removal throws, so a later release() tries again.
                    LocationContext.getSignal().getDevice().removeStatusListener(this);
                    mRegisted = false;
                } catch (Exception e) {
                    LogUtils.d(e);
                }
            }
        }

    }
}
