/*
 * Starts a share image download. For a URL starting with "http" it creates a ConfigFetcher, shows
 * a cancellable loading dialog on the top activity, and schedules a DownloadTask through
 * MainThreadPoster2; that task later reports the local path, or the cancel, through the callback.
 * Any other non-empty URL is passed straight to onComplete, and an empty or null URL produces no
 * callback at all.
 */
package com.autonavi.minimap.bundle.share.util;

import android.text.TextUtils;

import com.amap.api.services.support.ConfigFetcher;
import com.amap.api.services.support.DialogCancelListener;
import com.amap.api.services.support.LoadingProgressDialog;
import com.amap.api.services.support.MainThreadPoster2;
import com.valdevia.global.AMapAppGlobal;

/**
 * Description: 该类仅用于分享中图片下载任务，非分享模块谨慎使用!!! <br>
 */
public final class ShareDownload {
    /**
     * 下载图片方法
     */
    public static void downloadShareImage(int index, String url, final Callback callback) {
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("http")) { // 判断网络图片
                final ConfigFetcher fetcher = new ConfigFetcher();
                try {
                    // Errors while setting up the dialog are only printed; the download is still
                    // scheduled.
                    if (fetcher.dialog == null) {
                        fetcher.dialog = new LoadingProgressDialog(AMapAppGlobal.getTopActivity(), "");
                        fetcher.dialog.setCancelable(true);
                        // Cancelling the dialog goes through DialogCancelListener with this
                        // fetcher, whose cancelled flag DeliverResultTask checks before choosing
                        // onCancel.
                        fetcher.dialog.setOnCancelListener(new DialogCancelListener(fetcher));
                    }
                    fetcher.cancelled = false;
                    if (!fetcher.dialog.isShowing()) {
                        fetcher.dialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MainThreadPoster2.postDelayed(new DownloadTask(url, index, fetcher,
                        callback), 0L);
            } else {
                callback.onComplete(index, url);
            }
        }
    }

    public interface Callback {
        /**
         * 下载成功
         *
         * @param index 序号
         * @param url 本地文件路径，保存失败时为原链接
         */
        void onComplete(int index, String url);

        /**
         * 任务取消
         */
        void onCancel();
    }
}
