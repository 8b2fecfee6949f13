/*
 * Downloads plugin archives one at a time, each to a file named after the plugin under the plugins
 * root. start fills a queue and requests its head. The supplier reports through a
 * DownloadCallback, which posts the outcome to mHandler, so onDownloadFinish runs on the
 * downloader's looper, drops or keeps the head, and requests the next. NetWorkStatus reports
 * network changes, which can resume the queue or cancel a running download. The queue, running
 * callback, failure count and stop flag are guarded by the downloader's monitor.
 */
package com.amap.location.icecream;

import com.amap.location.support.AmapContext;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.handler.OnHandleMessage;
import com.amap.location.support.icecream.IceCreamFileUtils;
import com.amap.location.sdkh.tasklet.IcecreamInfo;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.network.HttpRequest;
import com.amap.location.support.signal.status.PhoneStatListener;
import com.amap.location.sdkh.base.tools.log.LogUtils;

import java.io.File;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Queue;

import org.json.JSONObject;

public class IcecreamDownloader {

    private static final String TAG="icedw";

    private static final int MSG_DOWNLOAD_OVER=1;

    /**
     * One is created per request in tryToRequest and is matched by reference against
     * mRunningCallback, not by plugin.
     */
    public class DownloadCallback extends IcecreamSupplier.DownloadCallback {

        private static final int MSG_FAILED=0;

        private static final int MSG_SUCCESS=1;

        private static final int MSG_NEXT=2;

        private static final int MSG_CANCEL=3;

        public IcecreamInfo mIceCreamInfo;

        private String getName() {
            return mIceCreamInfo != null?mIceCreamInfo.name:"unknow";
        }

        @Override
        public void onFinish(int status, int netStatusCode, Throwable ex) {

            ALLog.s(TAG,String.format(Locale.CHINA,"plugin %s statusCode：%d, netCode：%d, error：%s",getName(),status,netStatusCode, LogUtils.getStackTraceString(ex)));

            synchronized (IcecreamDownloader.this) {
                // A result from a callback that is no longer the running one is ignored.
                if (mRunningCallback != this) {
                    return;
                }
                //如果已经停止了下载,什么都不需要做,将mRunningCallback引用置为null即可
                if (mDestory) {
                    mRunningCallback = null;
                    return;
                }

                int downloadStatus = MSG_FAILED;

                // Status 1 and 2 count as success, 3 as cancel, and any other value as failure.
                // For example, status 3 removes the head like a success, while status 0 leaves it
                // queued for a retry.
                switch (status) {
                    case 1:
                    case 2:
                        downloadStatus = MSG_SUCCESS;
                        break;
                    case 3:
                        downloadStatus = MSG_CANCEL;
                        break;
                    default:
                        downloadStatus = MSG_FAILED;
                        break;
                }

                // The outcome is queued to the handler, not processed here, so queue changes
                // happen on the downloader's looper; mRunningCallback stays set until
                // onDownloadFinish clears it.
                mHandler.sendMessage(MSG_DOWNLOAD_OVER,downloadStatus,0);
            }

        }

        private DownloadCallback(IcecreamInfo icecream) {
            if (icecream != null) {
                mIceCreamInfo = icecream;
            }
        }
    }

    public class NetWorkStatus implements PhoneStatListener {

        public static final int NETWORK_TYPE_NO_OR_UNKNOW = 1;

        public static final int NETWORK_TYPE_WIFI = 2;

        public static final int NETWORK_TYPE_DATA = 3;

        /**
         * Set only after the platform call succeeds, so a failed add or remove can be retried by
         * the next call.
         */
        private boolean mRegisted = false;

        private NetWorkStatus() {
        }

        @Override
        public long getAction() {
            return 4L;
        }

        @Override
        public void onChange(long action, JSONObject params) {

            if (action == 4L) {
                synchronized (IcecreamDownloader.this) {
                    if (mDestory) {
                        return;
                    }
                    IcecreamDownloader.this.onNetStatusChanged();
                }
            }

        }

        public synchronized void regist() {

            if (!mRegisted) {
                try {
                    AmapContext.getSignalManager().getPhoneStat().addStatusListener(this, mHandler.getLooper());
                    mRegisted = true;
                } catch (Exception e) {
                    ALLog.d(e);
                }
            }
        }

        public synchronized void release() {

            if (mRegisted) {
                try {
                    AmapContext.getSignalManager().getPhoneStat().removeStatusListener(this);
                    mRegisted = false;
                } catch (Exception e) {
                    ALLog.d(e);
                }
            }
        }

        //1为未连接或未知 2为wifi 3为手机网络
        public int getStatus() {

            // Coarse type 2 maps to wifi and 1 to mobile data; any other value reports no or
            // unknown network.
            final int statusNet = AmapContext.getSignalManager().getTelephony().getNetworkCoarseType();

            if (statusNet == 2) {
                return NETWORK_TYPE_WIFI;
            }

            if (statusNet == 1) {
                return NETWORK_TYPE_DATA;
            }

            return NETWORK_TYPE_NO_OR_UNKNOW;
        }
    }

    private DownloadCallback mRunningCallback;

    //下载请求队列
    private Queue<IcecreamInfo> mRequestQueue;

    //目前下载失败的次数
    private int mFailureNum = 0;

    //网络状态监听
    private NetWorkStatus mNetWorkStatus;

    private boolean mDestory = false;

    public AmapHandler mHandler;

    public IcecreamDownloader(AmapLooper looper) {
        mHandler = AmapContext.getHandlerThreadManager().createHandler(looper, new OnHandleMessage() {
            @Override
            public void handleMessage(int message, int extra, int nextExtra, Object args) {
                if (message == MSG_DOWNLOAD_OVER) {
                    onDownloadFinish(extra);
                }
            }
        });
        mRequestQueue = new LinkedList<IcecreamInfo>();
        mNetWorkStatus = new NetWorkStatus();
    }

    /**
     * Called with a handler message's tag, or with MSG_NEXT directly from tryToRequest. Success,
     * skip and cancel remove the head. A failure keeps the head, so the same plugin is retried,
     * and the sixth failure counted since start, over all plugins, clears the whole queue. An
     * empty queue ends in stop.
     */
    private synchronized void onDownloadFinish(int tag) {

        mRunningCallback=null;

        if (tag == IcecreamDownloader.DownloadCallback.MSG_SUCCESS
                || tag == IcecreamDownloader.DownloadCallback.MSG_NEXT
                || tag == IcecreamDownloader.DownloadCallback.MSG_CANCEL) {
            //下载成功、跳过或取消 需要清除此次请求
            if (!mRequestQueue.isEmpty()) {
                mRequestQueue.poll();
            }
        } else {
            //下载失败
            mFailureNum++;
            ALLog.i(TAG, "下载失败的次数：" + mFailureNum + "|" + 6);
            if (mFailureNum >= 6) {
                mRequestQueue.clear();
            }
        }

        if (mRequestQueue.isEmpty()) {
            ALLog.i(TAG,"所有任务下载结束");
            stop();
        } else {
            tryToRequest(mRequestQueue.peek());
        }
    }

    /**
     * With nothing running, the head is requested again. A running download is cancelled only when
     * its plugin's mobile flag is false and the network is now mobile data; a switch to wifi or to
     * no network leaves it running.
     */
    private synchronized void onNetStatusChanged() {

        if (mRunningCallback == null) {
            //如果之前下载队列里有因为网络条件暂停的对象，重新尝试
            if (!mRequestQueue.isEmpty()) {
                tryToRequest(mRequestQueue.peek());
            }
        } else {
            //下载过程中只有网络降级且新状态不符合条件，停止当前下载（网络由流量切换成wifi时不要求立即停止下载）
            boolean isRunningRequestSatisfied = mRunningCallback.mIceCreamInfo.mobile || mNetWorkStatus.getStatus() != NetWorkStatus.NETWORK_TYPE_DATA;
            if (!isRunningRequestSatisfied) {
                IcecreamSupplier.getInstance().cancel(mRunningCallback);
            }
        }
    }

    /**
     * Called only from synchronized methods, so it runs under the monitor. A plugin with mobile
     * false while not on wifi, or free space at or below 104857600 bytes (100 MB), is skipped
     * through onDownloadFinish(MSG_NEXT), which removes it and recurses into the next head.
     * Otherwise the new callback becomes mRunningCallback before the download starts, so its
     * onFinish is accepted.
     */
    private void tryToRequest(IcecreamInfo countCode) {

        if (countCode == null) {
            return;
        }

        if ((!countCode.mobile && mNetWorkStatus.getStatus() != NetWorkStatus.NETWORK_TYPE_WIFI) || AmapContext.getPlatformStatus().getSystemAvailableSpace() <= 1024 * 1024 * 100) {
            onDownloadFinish(IcecreamDownloader.DownloadCallback.MSG_NEXT);
            ALLog.i(TAG, String.format(Locale.CHINA, "%s 下载条件不满足 网络状态:%d 磁盘剩余空间:%dMB", countCode.name, mNetWorkStatus.getStatus(), (AmapContext.getPlatformStatus().getSystemAvailableSpace() / (1024 * 1024))));
        } else {
            HttpRequest httpRequest = new HttpRequest();
            httpRequest.url = countCode.url;
            String targetZipPath = IceCreamFileUtils.getPluginsRootPath()+ File.separator + countCode.name;
            mRunningCallback = new DownloadCallback(countCode);
            ALLog.i(TAG, "即将开始已下载：" + countCode.name);
            //开始下载
            IcecreamSupplier.getInstance().downLoad(httpRequest, targetZipPath, mRunningCallback);
        }
    }


    /**
     * Lists that are null, empty or longer than 20 are ignored. A new list replaces the queue and
     * drops null entries. While a download is still running, nothing is requested here, and the
     * next request follows that download's outcome.
     */
    public synchronized void start(List<IcecreamInfo> icecreamInfoList) {

        if (icecreamInfoList == null) {
            return;
        }

        int size =icecreamInfoList.size();

        if (size <= 0 || size > 20) {
            return;
        }

        ALLog.i(TAG,"开始下载");

        mDestory = false;

        //新接到任务的时候清空请求列表
        mRequestQueue.clear();

        mNetWorkStatus.regist();
        for (IcecreamInfo icecreamInfo : icecreamInfoList) {
            if (icecreamInfo != null) {
                mRequestQueue.offer(icecreamInfo);
            }
        }

        //任务开始之前重置下载失败次数
        mFailureNum = 0;
        if (mRequestQueue.isEmpty()) {
            ALLog.i(TAG, "当前不需要下载");
        } else {
            if (mRunningCallback == null) {
                //触发真实请求
                tryToRequest(mRequestQueue.peek());
            } else {
                ALLog.i(TAG, "当前不需要下载");
            }
        }
    }

    /**
     * Sets mDestory so late network changes are ignored, then clears the queue, unregisters the
     * listener and cancels the running download. onDownloadFinish also calls it once the queue is
     * empty, and the next start clears the flag.
     */
    public synchronized void stop() {
        ALLog.i(TAG,"停止下载");
        mDestory = true;

        //释放下载任务队列
        mRequestQueue.clear();
        mNetWorkStatus.release();

        //取消当前正在下载的下载任务
        if (mRunningCallback != null) {
            IcecreamSupplier.getInstance().cancel(mRunningCallback);
            mRunningCallback = null;
        }
    }
}
